/*
 * Robolectric tests of the status section: the hub's tiles, its offline dialog, WhatsApp statuses
 * and Instagram link downloads. Status files are written under emulated external storage, and the
 * WhatsApp screen must split them into image and video tabs and save the picked one under
 * Downloads. Instagram tests serve pages from a local InstaPageServer and check the request the
 * shadow DownloadManager records. Shared helpers open a tile's screen, find a tab's grid and drive
 * one paste-and-download round. Toast counts and the download manager's request list are read
 * across helper calls.
 */
package com.pelvavex.latestversionapp.StatusDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.latestversionapp.stubs.InstaPageServer;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity.InstaStoryActivity;
import com.pelvavex.latestversionapp.StatusDownloader.whatsapp.ImageFragment;
import com.pelvavex.latestversionapp.StatusDownloader.whatsapp.VideoFragment;
import com.pelvavex.latestversionapp.StatusDownloader.whatsapp.WhatsappActivty;
import com.pelvavex.latestversionapp.StatusDownloader.whatsapp.WhatsappViewActivity;
import com.pelvavex.latestversionapp.StatusDownloader.whatsapp.WhatsappvideoView;
import com.pelvavex.latestversionapp.VideoDownloader.FaceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Each test builds its own activities; files written to external storage and the app cache are
 * what the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusDownloaderTest {

    /**
     * Folder under the public Downloads directory where saved WhatsApp statuses and Instagram
     * downloads are expected to land.
     */
    private static final String SAVED = "Downloader and VideoStatus";

    /**
     * Creates missing parent folders so deep status paths can be written directly; an existing
     * file is overwritten.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static File downloads(String path) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path);
    }

    /**
     * Runs the main looper's pending tasks without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Status hub tile → the started screen, which is then created. */
    private static Activity open(Activity from, int tile, Class<? extends Activity> expected) {
        // The click only records the start; the assertion checks the target class before that
        // exact intent is used to build the screen.
        from.findViewById(tile).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        // Idling after setup lets work the new screen posted, such as loading its list, finish
        // before the caller asserts.
        idle();
        return screen;
    }

    /**
     * Looks through the fragments attached to the tab pager and returns the RecyclerView of the
     * first fragment of the given class.
     */
    private static RecyclerView grid(WhatsappActivty activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // Reached only when no attached fragment matches, so a missing tab fails the test instead
        // of returning null.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static ShadowDownloadManager downloadManager() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Pastes the link on the Instagram screen, clicks Download and waits for the fetch to end. */
    private static void download(InstaStoryActivity insta, String link) throws Exception {
        // Remembers the toast count so the wait below can tell when this round produced a new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        ((ClipboardManager) insta.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        // Tapping the field is expected to paste the clipboard link into et_text1, which the next
        // line asserts.
        insta.findViewById(R.id.et_text).performClick();
        assertEquals(link, ((EditText) insta.findViewById(R.id.et_text1)).getText().toString());
        insta.findViewById(R.id.login_btn1).performClick();
        // Waits until any new toast appears, at most 500 × 10 ms, about 5 s, idling each pass so
        // results posted back to the main thread run.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void statusTilesOpenTheirScreensAndOfflineDialogGoesHome() {
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class).setup().get();
        open(status, R.id.fb, FaceBookActivity.class);
        open(status, R.id.insta, InstaStoryActivity.class);
        open(status, R.id.whtsapp, WhatsappActivty.class);

        // A null active network makes the screen think it is offline, so it opens the internet
        // dialog on creation.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        StatusActivity offline = Robolectric.buildActivity(StatusActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        // btn_no must both start HomeActivity and dismiss the dialog.
        assertEquals(HomeActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void whatsappStatusesSplitIntoTabsAndImageIsSaved() throws Exception {
        // Old-style WhatsApp status folder; .nomedia and notes.txt are there to prove only the
        // .jpg and .mp4 files count.
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        write(new File(folder, "IMG-1.jpg"), "image one");
        write(new File(folder, "VID-2.mp4"), "video two");
        write(new File(folder, ".nomedia"), "");
        write(new File(folder, "notes.txt"), "not media");

        StatusActivity status = Robolectric.buildActivity(StatusActivity.class).setup().get();
        WhatsappActivty whatsapp = (WhatsappActivty) open(status, R.id.whtsapp, WhatsappActivty.class);
        // Four files written, two statuses expected: one goes to the image tab and one to the
        // video tab.
        assertEquals(2, WhatsappActivty.statusObjectsList.size());
        RecyclerView images = grid(whatsapp, ImageFragment.class);
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals(1, grid(whatsapp, VideoFragment.class).getAdapter().getItemCount());

        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(whatsapp).getNextStartedActivity();
        assertEquals(WhatsappViewActivity.class.getName(), view.getComponent().getClassName());
        // The viewer is passed the status as a file URI string in the ImageDataFile extra.
        assertEquals(Uri.fromFile(new File(folder, "IMG-1.jpg")).toString(), view.getStringExtra("ImageDataFile"));
        Activity viewer = Robolectric.buildActivity(WhatsappViewActivity.class, view).setup().get();
        viewer.findViewById(R.id.save).performClick();
        // Saving copies the file into SAVED/Whatsapp under its own name, checked byte for byte
        // through its text.
        File saved = downloads(SAVED + "/Whatsapp/IMG-1.jpg");
        assertEquals("image one", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals(viewer.getString(R.string.status_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoStatusInNewerFolderIsPlayedAndSaved() throws Exception {
        // Newer storage location under Android/media; the screen must also look here.
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        write(new File(folder, "VID-9.mp4"), "video nine");

        WhatsappActivty whatsapp = Robolectric.buildActivity(WhatsappActivty.class).setup().get();
        idle();
        // Only a video exists, so the image tab's page shows its nostatus view; the page is the
        // grid's parent.
        assertEquals(View.VISIBLE, ((View) grid(whatsapp, ImageFragment.class).getParent()).findViewById(R.id.nostatus).getVisibility());
        grid(whatsapp, VideoFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(whatsapp).getNextStartedActivity();
        assertEquals(WhatsappvideoView.class.getName(), view.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(WhatsappvideoView.class, view).setup().get();
        // The player must load the same file URI into its VideoView.
        assertEquals(Uri.fromFile(new File(folder, "VID-9.mp4")).toString(), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
        player.findViewById(R.id.save).performClick();
        assertEquals("video nine", new String(Files.readAllBytes(downloads(SAVED + "/Whatsapp/VID-9.mp4").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void noStatusFolderShowsNoStatusInBothTabs() {
        WhatsappActivty whatsapp = Robolectric.buildActivity(WhatsappActivty.class).setup().get();
        idle();
        // With no status folder at all the list is empty and both tabs fall back to nostatus.
        assertEquals(0, WhatsappActivty.statusObjectsList.size());
        for (Class<? extends Fragment> tab : new Class[]{ImageFragment.class, VideoFragment.class}) {
            View page = (View) grid(whatsapp, tab).getParent();
            assertEquals(View.VISIBLE, page.findViewById(R.id.nostatus).getVisibility());
        }
    }

    @Test
    public void instagramLinkDownloadsTheVideoItNames() throws Exception {
        // Pages and media are served from this cache folder; a page for story7 names both a video
        // and a cover image.
        File site = new File(RuntimeEnvironment.getApplication().getCacheDir(), "insta");
        write(new File(site, "story7.mp4"), "story seven");
        write(new File(site, "story7.jpg"), "cover");
        try (InstaPageServer server = new InstaPageServer(site)) {
            StatusActivity status = Robolectric.buildActivity(StatusActivity.class).setup().get();
            InstaStoryActivity insta = (InstaStoryActivity) open(status, R.id.insta, InstaStoryActivity.class);
            // Download with an empty field must toast enter_url and queue nothing.
            insta.findViewById(R.id.login_btn1).performClick();
            assertEquals(insta.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
            assertEquals(0, downloadManager().getRequestCount());

            download(insta, server.url("/p/story7/"));
            assertEquals(1, downloadManager().getRequestCount());
            DownloadManager.Request request = downloadManager().getRequest(0);
            // When both exist the video is queued, not the .jpg cover.
            assertEquals(server.url("/media/story7.mp4"), shadowOf(request).getUri().toString());
            String destination = shadowOf(request).getDestination().getPath();
            // Destination is SAVED/Instagram/ with an insta_ prefix and the media's .mp4
            // extension; the rest of the name is not fixed.
            assertTrue(destination, destination.startsWith(downloads(SAVED + "/Instagram/insta_").getPath()));
            assertTrue(destination, destination.endsWith(".mp4"));
            // After a queued download the link field is cleared.
            assertEquals("", ((EditText) insta.findViewById(R.id.et_text1)).getText().toString());
        }
    }

    @Test
    public void instagramPageWithOnlyAnImageSavesTheImage() throws Exception {
        File site = new File(RuntimeEnvironment.getApplication().getCacheDir(), "insta");
        write(new File(site, "photo3.jpg"), "photo three");
        try (InstaPageServer server = new InstaPageServer(site)) {
            InstaStoryActivity insta = Robolectric.buildActivity(InstaStoryActivity.class).setup().get();
            download(insta, server.url("/p/photo3/"));
            DownloadManager.Request request = downloadManager().getRequest(0);
            // With only an image on the page, the .jpg is queued and saved with a .jpg extension.
            assertEquals(server.url("/media/photo3.jpg"), shadowOf(request).getUri().toString());
            assertTrue(shadowOf(request).getDestination().getPath().endsWith(".jpg"));
        }
    }

    @Test
    public void instagramLinkThatFailsDownloadsNothing() throws Exception {
        File site = new File(RuntimeEnvironment.getApplication().getCacheDir(), "insta");
        // The folder exists but is empty, so the gone page cannot be served.
        site.mkdirs();
        try (InstaPageServer server = new InstaPageServer(site)) {
            InstaStoryActivity insta = Robolectric.buildActivity(InstaStoryActivity.class).setup().get();
            // A page the server cannot serve ends in the enter_valid_url toast.
            download(insta, server.url("/p/gone/"));
            assertEquals(insta.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
            download(insta, "not a link");
            assertEquals(0, downloadManager().getRequestCount());
            // A text that is not a link queues nothing and stays in the field.
            assertEquals("not a link", ((EditText) insta.findViewById(R.id.et_text1)).getText().toString());
        }
    }
}
