/*
 * Loads the privacy-policy address saved through Constant.setprivacy into a WebView; the back
 * image just finishes the activity.
 */
package com.pelvavex.latestversionapp.ads;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvavex.latestversionapp.R;

/** Shows the privacy policy page whose address the ad config gives. */
public class ActivityPrivacyPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        // The address is read on every creation, so a config saved later shows on the next visit.
        webView.loadUrl(Constant.getprivacy(this));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
