/*
 * Plays one video with no title bar. The location arrives as the "PathVideo" string extra, is
 * parsed into a Uri and handed to a VideoView with playback controls anchored to it. All setup
 * happens once in onCreate, and back finishes the activity.
 */
package com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelvavex.latestversionapp.R;

public class VideoPlayerActivity1 extends AppCompatActivity {

    private FrameLayout nativelay;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_player2);
        nativelay = findViewById(R.id.nativelay);

        VideoView videoView = findViewById(R.id.videoView);
        // If the extra is missing, this is null and Uri.parse throws on null, so control falls to
        // the catch below.
        String pathVideo = getIntent().getStringExtra("PathVideo");

        Log.d("PANTH", "onCreate: " + pathVideo);

        try {

            //set the media controller in the VideoView
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);

            //set the uri of the video to be played
            Uri uri = Uri.parse(pathVideo);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(uri);
            // Calling start before the video is prepared is allowed, because VideoView begins
            // playback once preparation completes.
            videoView.start();

            // Both listeners are empty hooks, so only VideoView's default handling runs on
            // preparation and completion.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });


        } catch (Exception e) {

            // Setup errors are only printed, and the activity stays open without playing anything.
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
