/*
 * Shared steps for Robolectric tests of the video screens. reset zeroes the static tap counters
 * and the shadow DownloadManager and makes AsyncTask work run inline. hub and open build
 * DownloaderActivity and follow the intent that a tile click starts. waitUntil pumps the main
 * looper for work that ends on other threads. The download checks read what the app queued on the
 * shadow DownloadManager, so reset must run first in each test.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.pelvavex.latestversionapp.ads.ADSConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Shared steps of the video tests: open screens from DownloaderActivity as the app does. */
public final class VideoScreens {

    private VideoScreens() {
    }

    /** Fresh tap counters; AsyncTasks run their background part at once. */
    public static void reset() {
        // With the inline executor, the background step runs on the thread that calls execute, so
        // only the main-looper part is left to idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // These counters are static, so without this they would keep the taps of the previous test
        // in the same JVM.
        ADSConstant.btn_click = 0;
        ADSConstant.start_admob = 0;
        // Clears the queued requests, so that onlyDownload's count of 1 sees only this test's
        // download.
        ShadowDownloadManager.reset();
    }

    public static DownloaderActivity hub() {
        // setup() takes the hub through create, start, resume and visible, so its views exist for
        // findViewById.
        return Robolectric.buildActivity(DownloaderActivity.class).setup().get();
    }

    /** Taps a tile of the hub and builds the screen it started, which must be `screen`. */
    public static <T extends Activity> T open(int tileId, Class<T> screen) {
        DownloaderActivity hub = hub();
        // next reads the started intent at once without idling, so the click must start the screen
        // synchronously.
        hub.findViewById(tileId).performClick();
        return next(hub, screen);
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Each call removes the intent it returns, so a second call gets the next start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the recorded intent, so it gets the extras the app sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until `done` holds (work on other threads posts back to it). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // idle() runs only tasks that are already due, so the 10 ms sleep gives other threads time
        // to post before the next check, for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The one download queued so far. */
    public static ShadowDownloadManager.ShadowRequest onlyDownload() {
        ShadowDownloadManager downloads = downloads();
        assertEquals(1, downloads.getRequestCount());
        // Index 0 is the only request, since the count was just checked.
        return shadowOf(downloads.getRequest(0));
    }

    /** The one queued download fetches `url` into Downloads/Downloader and VideoStatus/`folder`/`prefix`N.mp4. */
    public static void assertSaved(String url, String folder, String prefix) {
        ShadowDownloadManager.ShadowRequest request = onlyDownload();
        assertEquals(url, request.getUri().toString());
        File file = new File(request.getDestination().getPath());
        // For folder "Insta" and prefix "insta_", the file must be Download/Downloader and
        // VideoStatus/Insta/insta_42.mp4 or any other digits. prefix is used as a regex, so it
        // must hold no regex metacharacters.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Downloader and VideoStatus/" + folder), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches(prefix + "\\d+\\.mp4"));
    }
}
