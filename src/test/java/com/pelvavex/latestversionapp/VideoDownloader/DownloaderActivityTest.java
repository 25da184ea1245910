/*
 * Robolectric tests of the video downloader hub, DownloaderActivity, built through
 * VideoScreens.hub() after setUp clears VideoScreens' shared state. One test taps each tile in
 * turn and checks which activity it starts. The other nulls the active network and expects the
 * internet dialog's button to go Home and close it.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.Tik_Status.TiktikStatusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloaderActivityTest {

    @Before
    public void setUp() {
        VideoScreens.reset();
    }

    /** Every tile of the hub opens its screen; the moj tile opens the ShareChat downloader. */
    @Test
    public void eachTileOpensItsScreen() {
        // tiles and screens are parallel arrays: tile i must start screens[i], so both need
        // editing together.
        int[] tiles = {R.id.fb, R.id.twitter, R.id.tiktok, R.id.roposo, R.id.moj, R.id.trending};
        Class<?>[] screens = {FaceBookActivity.class, TwitterActivity.class, MitroActivity.class,
                RizzleActivity.class, SharchatActivity.class, TiktikStatusActivity.class};
        DownloaderActivity hub = VideoScreens.hub();
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            // Each click records one started intent, read off right away so the next tile's start
            // is checked on its own.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Offline, the internet dialog shows and its button goes Home. */
    @Test
    public void offlineDialogGoesHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the hub treats as offline, making it show the dialog on
        // creation.
        shadowOf(cm).setActiveNetworkInfo(null);
        DownloaderActivity hub = VideoScreens.hub();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }
}
