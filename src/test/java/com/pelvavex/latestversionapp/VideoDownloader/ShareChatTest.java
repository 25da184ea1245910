package com.pelvavex.latestversionapp.VideoDownloader;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareChatTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private VideoSiteServer site;

    @Before
    public void setUp() throws Exception {
        VideoScreens.reset();
        Files.write(new File(tmp.getRoot(), "dance.mp4").toPath(), new byte[]{1, 2, 3});
        site = new VideoSiteServer(tmp.getRoot());
        // the page's host must contain "sharechat": the JVM reaches it through the stand-in as HTTP proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.port()));
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        site.close();
    }

    /** J23: the moj tile's screen saves a ShareChat page's og:video:secure_url into Moj. */
    @Test
    public void mojTileSavesShareChatVideoIntoMoj() throws Exception {
        SharchatActivity screen = VideoScreens.open(R.id.moj, SharchatActivity.class);
        EditText field = screen.findViewById(R.id.et_text1);
        field.setText("http://www.sharechat.example/sharechat/dance");
        screen.findViewById(R.id.login_btn1).performClick();
        VideoScreens.waitUntil(() -> VideoScreens.downloads().getRequestCount() > 0);
        VideoScreens.assertSaved("http://www.sharechat.example/media/dance.mp4", "Moj", "sharechat_");
        assertEquals("", field.getText().toString());

        field.setText("not a link");
        screen.findViewById(R.id.login_btn1).performClick();
        assertEquals(screen.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
    }
}
