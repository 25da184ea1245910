/*
 * Robolectric test of the saved-downloads browser. It writes small files into per-app folders
 * under the public Downloads directory, opens each tile of CreationActivity to reach
 * ShowCreationActivity, and checks the list, the empty-folder message and what tapping a row
 * starts. Videos open VideoPlayerActivity1 and images open ShowImageActivity, whose share button
 * sends the file through a chooser. Tiles and folder names are paired by index, so the two arrays
 * must keep the same order.
 */
package com.pelvavex.latestversionapp.Creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity.VideoPlayerActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    /**
     * Builds the path of one app's folder under Downloads/Downloader and VideoStatus; the tiles
     * list the files in these folders.
     */
    private static File folder(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Downloader and VideoStatus/" + name);
    }

    /**
     * Taps a tile and asserts that it starts ShowCreationActivity, then builds that activity from
     * the recorded intent so it receives the tile's extras. Idling the main looper lets posted
     * work finish before any rows are read.
     */
    private static ShowCreationActivity openTile(CreationActivity creation, int tile) {
        creation.findViewById(tile).performClick();
        Intent next = shadowOf(creation).getNextStartedActivity();
        assertEquals(ShowCreationActivity.class.getName(), next.getComponent().getClassName());
        ShowCreationActivity list = Robolectric.buildActivity(ShowCreationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Scans only the rows the RecyclerView has laid out as children, so the named file must be on
     * screen. A missing name fails the test with an AssertionError.
     */
    private static Intent tapRow(ShowCreationActivity list, String name) {
        RecyclerView rv = list.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_fileName)).getText().toString().equals(name)) {
                row.performClick();
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void eachTileListsItsFolderAndRowsOpenImageOrVideo() throws Exception {
        // tiles[i] reads folders[i]; for example, the tiktok tile reads Mitron and the roposo tile
        // reads Rizzle.
        int[] tiles = {R.id.fb, R.id.twitter, R.id.tiktok, R.id.roposo, R.id.moj, R.id.whtsapp, R.id.trending};
        String[] folders = {"Facebook", "Twitter", "Mitron", "Rizzle", "Moj", "Whatsapp", "Trending"};
        for (int i = 0; i < 6; i++) { // "Trending" stays missing
            folder(folders[i]).mkdirs();
            // Each of the first six folders gets a one-byte file named after the folder plus
            // _clip.mp4.
            Files.write(new File(folder(folders[i]), folders[i] + "_clip.mp4").toPath(), new byte[]{1});
        }
        // Only Whatsapp also gets an image, so its list has two rows instead of one.
        File photo = new File(folder("Whatsapp"), "IMG-5.jpg");
        Files.write(photo.toPath(), new byte[]{2});

        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class).setup().get();
        for (int i = 0; i < tiles.length; i++) {
            ShowCreationActivity list = openTile(creation, tiles[i]);
            RecyclerView rv = list.findViewById(R.id.rv);
            TextView novideo = list.findViewById(R.id.txt_novideo);
            // Index 6 is Trending, which has no folder: the no-video text is shown and no adapter
            // is ever set.
            if (i == 6) {
                assertEquals(View.VISIBLE, novideo.getVisibility());
                assertNull(rv.getAdapter());
                continue;
            }
            assertEquals(View.GONE, novideo.getVisibility());
            // Index 5 is Whatsapp, which has 2 files; every other folder has 1.
            assertEquals(i == 5 ? 2 : 1, rv.getAdapter().getItemCount());
            Intent play = tapRow(list, folders[i] + "_clip.mp4");
            assertEquals(VideoPlayerActivity1.class.getName(), play.getComponent().getClassName());
            // Only Whatsapp goes on to the player and image checks; the other tiles stop after the
            // play intent.
            if (i < 5) {
                continue;
            }
            // The player, built from the play intent, must hold the tapped file's absolute path in
            // its VideoView.
            VideoPlayerActivity1 player = Robolectric.buildActivity(VideoPlayerActivity1.class, play).setup().get();
            assertEquals(new File(folder("Whatsapp"), "Whatsapp_clip.mp4").getAbsolutePath(),
                    shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());

            Intent show = tapRow(list, "IMG-5.jpg");
            assertEquals(ShowImageActivity.class.getName(), show.getComponent().getClassName());
            // The image path travels in the extra named PathVideo, even though the file is an
            // image.
            assertEquals(photo.getAbsolutePath(), show.getStringExtra("PathVideo"));
            ShowImageActivity image = Robolectric.buildActivity(ShowImageActivity.class, show).setup().get();
            image.findViewById(R.id.share).performClick();
            Intent chooser = shadowOf(image).getNextStartedActivity();
            // Share starts a chooser that wraps an ACTION_SEND intent carrying the photo's file
            // URI as its stream.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
