/*
 * Robolectric tests of the hub's link screens, which fetch a typed page from a local
 * VideoSiteServer and queue the video it names. Every test runs with dance.mp4 as the only media
 * on the site. download() types a link and taps the button, and VideoScreens.assertSaved checks
 * the queued URL, folder and file prefix. The ShareChat test routes the JVM's HTTP through the
 * server as a proxy so a sharechat host name resolves. tearDown clears those proxy properties
 * before closing the server.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.stubs.VideoSiteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The link screens of the hub, each reading its page from the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private VideoSiteServer site;

    @Before
    public void setUp() throws Exception {
        VideoScreens.reset();
        // The one media file every page on the site points to.
        Files.write(new File(tmp.getRoot(), "dance.mp4").toPath(), new byte[]{1, 2, 3});
        site = new VideoSiteServer(tmp.getRoot());
    }

    @After
    public void tearDown() {
        // Clears the proxy the ShareChat test sets, so later tests do not route HTTP to this
        // closed server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        site.close();
    }

    /** Types `link` into the screen's field and taps its download button. */
    private static void download(Activity screen, String link) {
        ((EditText) screen.findViewById(R.id.et_text1)).setText(link);
        screen.findViewById(R.id.login_btn1).performClick();
        // Runs work posted to the main looper so the toast and any queued download are visible to
        // the next assertion.
        ShadowLooper.idleMainLooper();
    }

    /** Empty field → "enter url"; a page's og:video:url is saved into Facebook. */
    @Test
    public void facebookSavesPageVideo() {
        FaceBookActivity screen = VideoScreens.open(R.id.fb, FaceBookActivity.class);
        download(screen, "");
        assertEquals(screen.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        download(screen, site.url("/facebook/dance"));
        // Expected URL keeps its query string, so the queued link is the page's og:video:url as
        // served, not rebuilt from the file name.
        VideoScreens.assertSaved(site.url("/media/dance.mp4?src=https&dl=1"), "Facebook", "fbVideo_");
        assertEquals("Downloading Start", ShadowToast.getTextOfLatestToast());
    }

    /** Empty → "Please enter link"; __NEXT_DATA__ video.videoUrl is saved into Mitron. */
    @Test
    public void mitronSavesNextDataVideo() {
        MitroActivity screen = VideoScreens.open(R.id.tiktok, MitroActivity.class);
        download(screen, "");
        assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());
        download(screen, site.url("/mitron/dance"));
        VideoScreens.assertSaved(site.url("/media/dance.mp4"), "Mitron", "mitro_");
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    /** __NEXT_DATA__ post.video.originalUrl is saved into Rizzle. */
    @Test
    public void rizzleSavesOriginalVideo() {
        RizzleActivity screen = VideoScreens.open(R.id.roposo, RizzleActivity.class);
        download(screen, site.url("/rizzle/dance"));
        VideoScreens.assertSaved(site.url("/media/dance.mp4"), "Rizzle", "rizzle_");
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    /** The moj tile's screen saves a ShareChat page's og:video:secure_url into Moj; bad URL → "enter valid url". */
    @Test
    public void mojTileSavesShareChatVideo() {
        // the page's host must contain "sharechat": the JVM reaches it through the stand-in as HTTP proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.port()));
        SharchatActivity screen = VideoScreens.open(R.id.moj, SharchatActivity.class);
        download(screen, "not a link");
        assertEquals(screen.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        download(screen, "http://www.sharechat.example/sharechat/dance");
        VideoScreens.assertSaved("http://www.sharechat.example/media/dance.mp4", "Moj", "sharechat_");
        // After the ShareChat download is queued the link field is cleared.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_text1)).getText().toString());
    }

    /** The video a page names is saved into Twitter. */
    @Test
    public void twitterSavesPageVideo() {
        TwitterActivity screen = VideoScreens.open(R.id.twitter, TwitterActivity.class);
        download(screen, site.url("/twitter/dance"));
        VideoScreens.assertSaved(site.url("/media/dance.mp4"), "Twitter", "twitter_");
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    /** Facebook: a link that is not http(s) ends in the "wrong URL" message, no crash. */
    @Test
    public void facebookFileLinkSaysWrongUrl() {
        FaceBookActivity screen = VideoScreens.open(R.id.fb, FaceBookActivity.class);
        // A file: link is neither http nor https, and must end in this toast with nothing queued.
        download(screen, "file:///sdcard/Download/page.html");
        assertEquals("Wrong Video URL or Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, VideoScreens.downloads().getRequestCount());
    }

    /** Facebook: with the app installed, the open-app icon starts its launcher screen. */
    @Test
    public void facebookOpenAppStartsInstalledApp() throws Exception {
        // A fake installed app: registering the activity with a MAIN/LAUNCHER filter lets the
        // screen resolve its launch intent.
        ComponentName main = new ComponentName("com.facebook.katana", "com.facebook.katana.LoginActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        FaceBookActivity screen = VideoScreens.open(R.id.fb, FaceBookActivity.class);
        ShadowPackageManager pm = shadowOf(screen.getPackageManager());
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);
        screen.findViewById(R.id.LLOpenApp).performClick();
        // The open-app button must start exactly that registered launcher activity.
        assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    /** Mitron and Rizzle: a link typed without scheme cannot be fetched: nothing queued, no crash. */
    @Test
    public void linkWithoutSchemeQueuesNothing() {
        // Without a scheme the link cannot be fetched; both screens must queue nothing and not
        // throw.
        download(VideoScreens.open(R.id.tiktok, MitroActivity.class), "web.mitron.tv/video/abc");
        download(VideoScreens.open(R.id.roposo, RizzleActivity.class), "rizzle.tv/watch/abc");
        assertEquals(0, VideoScreens.downloads().getRequestCount());
    }

    /** ShareChat refuses a host without "sharechat" before fetching anything. */
    @Test
    public void shareChatOtherHostSaysEnterUrl() {
        SharchatActivity screen = VideoScreens.open(R.id.moj, SharchatActivity.class);
        // site.url gives a local host name without sharechat, so the screen must refuse before any
        // fetch.
        download(screen, site.url("/sharechat/dance"));
        assertEquals(screen.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertEquals(0, VideoScreens.downloads().getRequestCount());
    }

    /** Twitter: a link without scheme cannot be fetched: a message, no crash, nothing queued. */
    @Test
    public void twitterLinkWithoutSchemeSaysWrongUrl() {
        TwitterActivity screen = VideoScreens.open(R.id.twitter, TwitterActivity.class);
        download(screen, "twitter.com/someone/status/1");
        assertEquals("Wrong Video URL or Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, VideoScreens.downloads().getRequestCount());
    }
}
