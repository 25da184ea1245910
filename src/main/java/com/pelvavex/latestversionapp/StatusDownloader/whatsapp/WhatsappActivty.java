/*
 * Lists the user's WhatsApp statuses in two tabs. onCreate scans both status folders into the
 * static statusObjectsList. It then gives the pager an adapter that creates ImageFragment for the
 * first tab and VideoFragment for the second. The list is the only state the tabs share with this
 * screen, and it is rebuilt from scratch each time the screen is created.
 */
package com.pelvavex.latestversionapp.StatusDownloader.whatsapp;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.StatusActivity;
import com.pelvavex.latestversionapp.ads.Constant;

import java.io.File;
import java.util.ArrayList;

/**
 * WhatsApp statuses: the status folders are scanned into statusObjectsList, then ImageFragment and
 * VideoFragment show it as two tabs.
 */
public class WhatsappActivty extends AppCompatActivity {
    /**
     * Read once by each fragment's onCreateView, so it is filled before the pager gets its adapter.
     */
    public static ArrayList<Uri> statusObjectsList = new ArrayList<>();
    ImageView back;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        back = findViewById(R.id.back);
        viewPager = findViewById(R.id.viewpager);

        getStatuses();
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getStatuses() {
        // The list is cleared first so that recreating the screen does not add every status a
        // second time.
        statusObjectsList.clear();
        File root = Environment.getExternalStorageDirectory();
        // Two locations are scanned, one at the storage root and one under Android/media; either
        // may be absent.
        File[] folders = {new File(root, "WhatsApp/Media/.Statuses"),
                new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")};
        for (File folder : folders) {
            // listFiles returns null for a missing or unreadable folder, which is then skipped.
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Lower-casing lets "A.JPG" through; any other file, such as ".nomedia", is
                    // left out.
                    String name = file.getName().toLowerCase();
                    if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".mp4"))) {
                        statusObjectsList.add(Uri.fromFile(file));
                    }
                }
            }
        }
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            // Only the visible tab is resumed; the other stays at most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is images and every other position is videos; with a count of 2, that
            // means the second tab.
            if (position == 0) {
                return new ImageFragment();
            }
            return new VideoFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.images);
            }
            return getString(R.string.videos);
        }
    }

    @Override
    public void onBackPressed() {
        Constant.CallIntent(this, StatusActivity.class);
    }
}
