/*
 * Downloads the media behind an Instagram link that the user pastes or types. The button passes
 * the URL to an AsyncTask, which fetches the page through CommonClassForAPI off the main thread.
 * Back on the main thread, it reads the Open Graph tags, prefers the video to the image, names the
 * file by its type and hands it to Utils.startDownload. The header can also open the installed
 * app.
 */
package com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity;

import android.content.ClipboardManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.api.CommonClassForAPI;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.utils.Utils;
import com.pelvavex.latestversionapp.StatusDownloader.StatusActivity;
import com.pelvavex.latestversionapp.ads.Constant;

import org.jsoup.nodes.Document;

/**
 * Instagram story or post link: the page's og:video (else og:image) is saved into the Instagram
 * folder.
 */
public class InstaStoryActivity extends AppCompatActivity {
    ImageView backfb;
    ImageView LLOpenApp;
    TextView tittle;
    EditText inputURl;
    private RelativeLayout loginBtn1;
    RelativeLayout paste;
    RelativeLayout addcontain;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    /**
     * A shared singleton, used from the background thread of every fetch.
     */
    CommonClassForAPI commonClassForAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);

        loginBtn1 = findViewById(R.id.login_btn1);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);
        addcontain = findViewById(R.id.addcontain);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        inputURl = findViewById(R.id.et_text1);
        paste = findViewById(R.id.et_text);

        commonClassForAPI = CommonClassForAPI.getInstance(this);
        // Creates the download folders before any download can target them.
        Utils.createFileFolder();

        tittle.setText("Instagram");
        LLOpenApp = findViewById(R.id.LLOpenApp);
        LLOpenApp.setImageResource(R.drawable.instagram);
        LLOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getLaunchIntentForPackage returns null when the app is not installed;
                    // starting a null intent throws, and the catch turns that into the toast.
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(InstaStoryActivity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipBoard.hasPrimaryClip()) {
                    // Only the first clip item is used; coerceToText also turns a URI or intent
                    // item into text.
                    inputURl.setText(clipBoard.getPrimaryClip().getItemAt(0).coerceToText(InstaStoryActivity.this));
                }
            }
        });

        bignative();
        loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = inputURl.getText().toString();
                // Only empty input is refused here; any other text goes to the fetch, and a bad
                // URL surfaces later as the invalid-URL toast.
                if (url.equals("")) {
                    Utils.setToast(InstaStoryActivity.this, getResources().getString(R.string.enter_url));
                } else {
                    // A new task is created for each tap, because an AsyncTask instance runs only
                    // once; several taps start several fetches.
                    new callGetInstaData().execute(url);
                }
            }
        });
    }

    class callGetInstaData extends AsyncTask<String, Void, Document> {

        @Override
        public Document doInBackground(String... strings) {
            try {
                return commonClassForAPI.getStoryPage(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document document) {
            if (document == null) {
                Utils.setToast(InstaStoryActivity.this, getResources().getString(R.string.enter_valid_url));
                return;
            }
            // attr on a selection returns the value from the first matching tag, or "" when no tag
            // has it; the "abs:" prefix resolves a relative URL against the page address.
            String mediaUrl = document.select("meta[property=og:video]").attr("abs:content");
            // The name carries the current time in milliseconds, as in "insta_<millis>.mp4", and
            // is replaced together with the URL when falling back to the image.
            String fileName = "insta_" + System.currentTimeMillis() + ".mp4";
            if (mediaUrl.equals("")) {
                mediaUrl = document.select("meta[property=og:image]").attr("abs:content");
                fileName = "insta_" + System.currentTimeMillis() + ".jpg";
            }
            // Neither tag was present, so nothing is downloaded.
            if (mediaUrl.equals("")) {
                Utils.setToast(InstaStoryActivity.this, getResources().getString(R.string.no_story_found));
                return;
            }
            try {
                Utils.startDownload(mediaUrl, Utils.RootDirectoryInsta, InstaStoryActivity.this, fileName);
                // The field is cleared only after the request is queued, so on failure the URL
                // stays for another try.
                inputURl.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(InstaStoryActivity.this, "Video Can't be downloaded! Try Again");
            }
        }
    }

    /**
     * Loads the medium native ad only when the device is online, the ad status is "on" and the
     * small native id is set. Otherwise the ad container gets match-parent width and wrap-content
     * height.
     */
    public void bignative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {
                    Constant.load_Medium_NativeAds(InstaStoryActivity.this, native_detail, banner_native);
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Medium_NativeAds(InstaStoryActivity.this, native_detail, banner_native);
                }
            } else {
                addcontain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            addcontain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onBackPressed() {
        // Back, from the system or the back icon, hands over to Constant.CallIntent with
        // StatusActivity instead of finishing.
        Constant.CallIntent(this, StatusActivity.class);
    }
}
