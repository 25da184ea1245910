/*
 * Plays one status video from the "ImageDataFile" URI in a VideoView with a MediaController, and
 * saves it through WhatsappViewActivity.saveStatus, the same copy used for images.
 */
package com.pelvavex.latestversionapp.StatusDownloader.whatsapp;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvavex.latestversionapp.R;

/**
 * One video status from the "ImageDataFile" extra, played with controls, with a save button.
 */
public class WhatsappvideoView extends AppCompatActivity {
    VideoView videoView;
    ImageView back;
    RelativeLayout save;
    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_video);
        videoView = findViewById(R.id.videoView);
        back = findViewById(R.id.back);
        save = findViewById(R.id.save);
        uri = Uri.parse(getIntent().getStringExtra("ImageDataFile"));

        MediaController mediaController = new MediaController(this);
        // The controller's bar is positioned over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        // start may run before the media is prepared; VideoView records the request and begins
        // playback once preparation completes.
        videoView.start();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap copies the file at once, whether or not the video is playing.
                WhatsappViewActivity.saveStatus(WhatsappvideoView.this, uri);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back, from the system or the icon, just closes this screen.
        finish();
    }
}
