/*
 * Takes a tweet link typed into the shared activity_fb layout, fetches the page with Jsoup on an
 * AsyncTask, and reads the video address from its og:video:url meta tag. onCreate retitles the
 * layout and hides its paste and open-app controls. The download button starts callGetTwitterData,
 * whose onPostExecute either reports a bad link or passes the address to Utils.startDownload and
 * clears the field.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.utils.Utils;
import com.pelvavex.latestversionapp.ads.Constant;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Twitter link screen: the page's og:video:url is saved into Downloads/Downloader and VideoStatus/Twitter/.
 */
public class TwitterActivity extends AppCompatActivity {
    ImageView backfb;
    TextView tittle;
    EditText inputURl;
    private RelativeLayout loginBtn1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);

        loginBtn1 = findViewById(R.id.login_btn1);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);
        inputURl = findViewById(R.id.et_text1);

        tittle.setText("Twitter");
        // no paste button here (the field takes a long-press paste), and no app to open
        findViewById(R.id.et_text).setVisibility(View.GONE);
        findViewById(R.id.txtOpenApp).setVisibility(View.GONE);
        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = inputURl.getText().toString();
                // Only the exact empty string is rejected here. Blank or malformed input goes on
                // to the fetch and fails there.
                if (url.equals("")) {
                    Utils.setToast(TwitterActivity.this, getResources().getString(R.string.enter_url));
                } else {
                    new callGetTwitterData().execute(url);
                }
            }
        });
    }

    class callGetTwitterData extends AsyncTask<String, Void, Document> {

        @Override
        public Document doInBackground(String... strings) {
            try {
                // Jsoup.connect throws for a malformed URL, and get throws on network or HTTP
                // errors. Both cases return null, which onPostExecute treats as a wrong link.
                return Jsoup.connect(strings[0]).get();
            } catch (Exception e) {
                Log.d("ContentValues", "doInBackground: " + e);
                return null;
            }
        }

        @Override
        public void onPostExecute(Document document) {
            // last() picks the final matching meta tag when the page has several, and returns null
            // when it has none.
            Element video = document == null ? null : document.select("meta[property=\"og:video:url\"]").last();
            if (video == null || video.attr("content").equals("")) {
                Toast.makeText(TwitterActivity.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            }
            // The file name uses the current millisecond time, so repeated downloads get distinct
            // names. The folder is Constant.downloadpath followed by /Twitter/.
            Utils.startDownload(video.attr("content"), "/" + Constant.downloadpath + "/Twitter/", TwitterActivity.this, "twitter_" + System.currentTimeMillis() + ".mp4");
            // The field is cleared only after a successful lookup, so a bad link stays in place to
            // be corrected.
            inputURl.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        Constant.CallIntent(this, DownloaderActivity.class);
    }
}
