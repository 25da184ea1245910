/*
 * Shows one image full-screen. The path arrives as the "PathVideo" string extra of the launching
 * intent, and Glide loads it into the layout's image view.
 */
package com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pelvavex.latestversionapp.R;

public class ShowImageActivity extends AppCompatActivity {

    ImageView showimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image2);
        showimg = findViewById(R.id.showimg);

        // This is the same extra key that the video player reads, so callers pass a path the same
        // way to both screens.
        String path = getIntent().getStringExtra("PathVideo");
        Glide.with(this).load(path).into(showimg);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity and returns to the screen that launched it.
        finish();
    }
}
