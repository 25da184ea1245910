/*
 * Robolectric tests of the trending video feed, TiktikStatusActivity, against a local
 * VideoFeedServer serving .mp4 files from a temporary folder. The app's feed host is kept by
 * routing the JVM's HTTPS traffic through the server's CONNECT proxy. The default socket factory
 * is swapped for one trusting the server's certificate. setUp installs these JVM-wide settings and
 * tearDown restores them, so the two must stay paired. One test lists, plays and saves a video;
 * the other closes the server first.
 */
package com.pelvavex.latestversionapp.Tik_Status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity.VideoPlayerActivity1;
import com.pelvavex.latestversionapp.Tik_Status.SimpleClasses.Variables;
import com.pelvavex.latestversionapp.VideoDownloader.VideoScreens;
import com.pelvavex.latestversionapp.stubs.VideoFeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

// the JDK's TLS (the stand-in's) fails to start with Robolectric's Conscrypt provider in front
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class TiktikStatusActivityTest {
    /**
     * Fresh folder per test; the feed lists whatever files are written into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private VideoFeedServer feed;
    private SSLSocketFactory platformTls;
    /**
     * The host comes from the app's feed URL, so the server answers under the same name and
     * expected URLs use it.
     */
    private final String host = Uri.parse(Variables.showAllVideos).getHost();

    @Before
    public void setUp() throws Exception {
        // Clears VideoScreens' shared state so requests or screens from an earlier test do not
        // leak in.
        VideoScreens.reset();
        feed = new VideoFeedServer(tmp.getRoot(), host);
        // the feed's https host is reached through the stand-in's CONNECT proxy, trusting its certificate
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(feed.proxyPort()));
        // Keeps the JVM-wide default to restore in tearDown; other tests would otherwise trust
        // only this server's certificate.
        platformTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(feed.clientContext().getSocketFactory());
    }

    @After
    public void tearDown() throws Exception {
        // Restores TLS and clears the proxy before closing, so later HTTPS traffic does not go to
        // a closed port.
        HttpsURLConnection.setDefaultSSLSocketFactory(platformTls);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        feed.close();
    }

    /** The feed lists the stand-in's videos; one plays; save queues it into the Trending folder. */
    @Test
    public void feedListsPlaysAndSaves() throws Exception {
        Files.write(new File(tmp.getRoot(), "b_street.mp4").toPath(), new byte[]{4, 5});
        Files.write(new File(tmp.getRoot(), "a_beach.mp4").toPath(), new byte[]{1, 2, 3});
        // notes.txt must be left out of the feed: two items expected from three files, with
        // a_beach.mp4 at position 0.
        Files.write(new File(tmp.getRoot(), "notes.txt").toPath(), new byte[]{9});
        TiktikStatusActivity feedScreen = VideoScreens.open(R.id.trending, TiktikStatusActivity.class);
        RecyclerView rv = feedScreen.findViewById(R.id.rv);
        // The feed loads off the main thread, so the test waits for the adapter to fill before
        // counting.
        VideoScreens.waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Measuring and laying out at 720 × 1280 makes the RecyclerView bind rows; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("a_beach.mp4", ((TextView) first.findViewById(R.id.txt_name)).getText().toString());

        first.findViewById(R.id.play).performClick();
        Intent play = shadowOf(feedScreen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity1.class.getName(), play.getComponent().getClassName());
        // The player gets the video's https URL on the feed host in the PathVideo extra.
        assertEquals("https://" + host + "/videos/a_beach.mp4", play.getStringExtra("PathVideo"));

        first.findViewById(R.id.save).performClick();
        // Exactly one queued download is expected; onlyDownload returns that request.
        ShadowDownloadManager.ShadowRequest request = VideoScreens.onlyDownload();
        assertEquals("https://" + host + "/videos/a_beach.mp4", request.getUri().toString());
        // The file is saved directly inside Variables.trending_folder, whatever its name.
        assertEquals(new File(Variables.trending_folder), new File(request.getDestination().getPath()).getParentFile());
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    /** With the feed server unreachable the screen says there is no video. */
    @Test
    public void unreachableFeedShowsNoVideo() throws Exception {
        // Closed before the screen opens, so its feed request fails and the empty state must show.
        feed.close();
        TiktikStatusActivity feedScreen = VideoScreens.open(R.id.trending, TiktikStatusActivity.class);
        View none = feedScreen.findViewById(R.id.txt_novideo);
        VideoScreens.waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) feedScreen.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
