/*
 * Shows one status image and saves it on request. Glide loads the URI string from the extra, and
 * the save button calls the static saveStatus, which the video screen also uses, so both kinds of
 * status are saved the same way.
 */
package com.pelvavex.latestversionapp.StatusDownloader.whatsapp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One image status from the "ImageDataFile" extra, with a save button.
 */
public class WhatsappViewActivity extends AppCompatActivity {
    ImageView showimg, back;
    RelativeLayout save;
    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_view);
        showimg = findViewById(R.id.showimg);
        back = findViewById(R.id.back);
        save = findViewById(R.id.save);
        uri = Uri.parse(getIntent().getStringExtra("ImageDataFile"));
        Glide.with(this).load(uri).into(showimg);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStatus(WhatsappViewActivity.this, uri);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Copies the status into Downloads/Downloader and VideoStatus/Whatsapp/ under its own name.
     */
    public static void saveStatus(Context context, Uri uri) {
        // The folder is Downloads plus Constant.downloadpath plus "/Whatsapp", created with any
        // missing parents.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Constant.downloadpath + "/Whatsapp");
        dir.mkdirs();
        // The copy keeps the last segment of the URI as its name, so ".../.Statuses/abc.jpg" is
        // saved as "abc.jpg", replacing an earlier copy with the same name.
        File file = new File(dir, uri.getLastPathSegment());
        // Both streams are closed when the block ends, whether the copy finishes normally or by an
        // exception.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes
            // exactly the n bytes just read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            Toast.makeText(context, context.getString(R.string.status_saved), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.status_not_saved), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
