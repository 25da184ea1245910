/*
 * Lets the user paste a video page link, fetches that page's HTML off the main thread with Jsoup,
 * reads the video address from its og:video:secure_url meta tag and passes it to
 * Utils.startDownload to be saved as a timestamped mp4. The submit button validates the text,
 * GetSharechatData checks the host and starts a callGetShareChatData task, and its onPostExecute
 * starts the download on the UI thread. The static native ad loaders fill the shared
 * Constant.GoogleNativeSmall and Constant.GoogleNativeBig slots from a first ad unit and try a
 * second unit on failure. onBackPressed uses the shared ADSConstant counters to decide whether to
 * try an interstitial through loadadmobad, with loadAdexadmobads as its fallback, before going to
 * DownloaderActivity.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.utils.Utils;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class SharchatActivity extends AppCompatActivity {
    public static String playurl;
    ImageView backfb;
    FrameLayout nativelay;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    public AdView adView;
    /**
     * Holds the interstitial from its load callback until it is shown; set back to null once the
     * ad has shown or when a load fails.
     */
    private InterstitialAd mInterstitialAd;
    LinearLayout bannerad;
    EditText inputURl;
    /**
     * onDownloadComplete compares this with the id in each completed-download broadcast, and only
     * a match shows the toast.
     */
    public long downloadID;
    /**
     * Filled in onPostExecute from the page's meta tag and reset to "" once a download has been
     * started.
     */
    public String VideoUrl;
    TextView tittle;
    private RelativeLayout loginBtn1;
    ImageView LLOpenApp;
    private File[] files;
    RelativeLayout start;
    RelativeLayout mainly;
    RelativeLayout addcontain;
    AlertDialog alertDialog;
    String downloadurls;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);

        loginBtn1 = findViewById(R.id.login_btn1);
        mainly = findViewById(R.id.mainly);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);
        nativelay = findViewById(R.id.nativelay);
        addcontain = findViewById(R.id.addcontain);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);

        // A builder with no detections enabled produces an empty VM policy, so this replaces any
        // VM policy set earlier and no VM violations are reported for this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        tittle.setText("ShareChat");
        LLOpenApp = findViewById(R.id.LLOpenApp);
        LLOpenApp.setImageResource(R.drawable.sharechat);
        LLOpenApp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    // getLaunchIntentForPackage returns null when that package is not installed or
                    // has no launcher entry; starting that then fails, and the catch turns the
                    // failure into the "App not found" toast instead of a crash.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("in.mohalla.sharechat");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SharchatActivity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The back arrow goes through onBackPressed rather than finishing directly, so the same
        // click counting and interstitial logic applies as for the system back button.
        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bignative();
        inputURl = findViewById(R.id.et_text1);
        // no paste button here (the field takes a long-press paste)
        findViewById(R.id.et_text).setVisibility(View.GONE);
        loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Checks run in order: an empty field gives the enter_url message, text that
                // Patterns.WEB_URL rejects (for example "abc") gives enter_valid_url, and only
                // text that passes both reaches GetSharechatData.
                String url = inputURl.getText().toString();
                if (url.equals("")) {
                    Utils.setToast(SharchatActivity.this, getResources().getString(R.string.enter_url));
                } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                    Utils.setToast(SharchatActivity.this, getResources().getString(R.string.enter_valid_url));
                } else {
                    GetSharechatData();
                }
            }
        });

    }

    private void GetSharechatData() {
        try
        {
            // Runs before the URL is parsed, so it happens even when the link is then rejected.
            Utils.createFileFolder();
            // Patterns.WEB_URL accepts input without a scheme, but new URL() throws
            // MalformedURLException for it. That exception is caught below, which shows the
            // "valid url" message.
            URL root = new URL(inputURl.getText().toString());
            if (root.getHost().contains("sharechat")) {
                // A new task instance is created on every click because an AsyncTask can only be
                // executed once; the field text is read again here rather than taken from root.
                new callGetShareChatData().execute(inputURl.getText().toString());
            } else {
                Utils.setToast(this, getResources().getString(R.string.enter_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(this, getResources().getString(R.string.enter_valid_url));
        }

    }

    /**
     * doInBackground runs the blocking HTTP fetch on a worker thread, and the framework passes its
     * returned Document to onPostExecute on the main thread, where the views can be touched.
     */
    class callGetShareChatData extends AsyncTask<String, Void, Document> {
        Document ShareChatDoc;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... strings) {
            try {
                // Jsoup performs a GET and parses the response into a Document; on IOException the
                // field stays null, so null is what reaches onPostExecute.
                ShareChatDoc = Jsoup.connect(strings[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return ShareChatDoc;
        }

        @Override
        public void onPostExecute(Document document) {
            try {
                // Takes the content of the last og:video:secure_url meta tag. If the fetch failed
                // (document is null) or the page has no such tag (last() returns null), a
                // NullPointerException is thrown and caught below, so nothing downloads and the
                // "wrong URL" message is shown.
                VideoUrl = document.select("meta[property=\"og:video:secure_url\"]").last().attr("content");
                Log.e("onPostExecute: ", VideoUrl);
                // Jsoup's attr returns "" when the tag has no content attribute, so that case
                // skips the download without any message.
                if (!VideoUrl.equals("")) {
                    try {
                        // The file name combines a fixed prefix with the current millisecond time,
                        // for example sharechat_123456789.mp4, so repeated downloads get different
                        // names.
                        Utils.startDownload(VideoUrl, Utils.RootDirectoryShareChat, SharchatActivity.this, "sharechat_" + System.currentTimeMillis() + ".mp4");
                        // Clearing the stored address and the input field only after startDownload
                        // returns means the user must paste a new link for the next download.
                        VideoUrl = "";
                        inputURl.setText("");
                    } catch (Exception e) {
                        // A failure from startDownload is only logged; the two clearing lines
                        // above are skipped, so the link stays in the field for another try.
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Toast.makeText(SharchatActivity.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reacts only to the broadcast whose EXTRA_DOWNLOAD_ID matches downloadID (a missing extra
     * reads as -1). It then unregisters itself through the receiving context, so it shows the
     * toast at most once.
     */
    public BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == referenceId) {
                Toast.makeText(ctxt, "Download completed", Toast.LENGTH_SHORT).show();
                ctxt.unregisterReceiver(onDownloadComplete);
            }
        }
    };


    /**
     * Requests an ad only while the shared small slot is empty, so an ad already loaded is reused.
     * A loaded ad is stored in Constant.GoogleNativeSmall. On failure the slot is cleared and
     * loadAdexMedium_NativeAds tries the second unit id.
     */
    public static void loadMedium_NativeAds(final Activity mActivity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(mActivity, Constant.getsmallnative(mActivity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("Kavya.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            loadAdexMedium_NativeAds(mActivity);
                            Log.e("Kavya.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The second step of the small native chain: it uses the other unit id, and on failure it only
     * clears the slot, so at most two requests are made per empty slot.
     */
    public static void loadAdexMedium_NativeAds(final Activity mActivity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(mActivity, Constant.getAdex_Small_Native(mActivity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("Kavya.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("Kavya.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    protected void onResume() {
        super.onResume();
    }

    public void onRestart() {
        super.onRestart();
    }

    /**
     * Fills native_detail and banner_native with a medium native ad when the device is online, the
     * ad status is "on" and a small native unit id is set; it clears the shared small slot between
     * its two load_Medium_NativeAds calls.
     */
    public void bignative() {
        /* Medium Native Ad*/
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {
                        Constant.load_Medium_NativeAds(SharchatActivity.this, native_detail, banner_native);
                        Constant.GoogleNativeSmall = null;
                        Constant.load_Medium_NativeAds(SharchatActivity.this, native_detail, banner_native);
                    }
                }
            } else {
                // With ads off or no connection, the ad container gets full-width, wrap-content
                // layout params, so it takes only the height of its content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(layoutParams);
            }
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same pattern as loadMedium_NativeAds but for the shared Constant.GoogleNativeBig slot. A
     * failed load clears the slot and passes on to loadAdexBig_NativeAds with the second unit id.
     */
    public static void loadBig_NativeAds(final Activity mActivity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(mActivity, Constant.getbignative(mActivity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("Kavya.....", "admob Loading: ");
                            Constant.GoogleNativeBig = nativeAd;
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            loadAdexBig_NativeAds(mActivity);
                            Log.e("Kavya.....", "admob onAdFailedToLoad: " + loadAdError);

                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fallback for the big native slot; on failure it clears Constant.GoogleNativeBig and makes no
     * further request.
     */
    public static void loadAdexBig_NativeAds(final Activity mActivity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(mActivity, Constant.getAdex_Big_Native(mActivity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("Kavya.....", "adex Loading: ");
                            Constant.GoogleNativeBig = nativeAd;
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            Log.e("Kavya.....", "adex onAdFailedToLoad: " + loadAdError);
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows an interstitial before opening navactivity. Any unmet condition (offline, ad status
     * not "on", empty unit id) navigates at once. A failed load or a failed show passes control to
     * loadAdexadmobads. A shown ad navigates when it is dismissed.
     */
    public void loadadmobad(final Class<?> navactivity) {

        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View layout = inflater.inflate(R.layout.adload_dialog, null);
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(layout);
                    // The loading dialog cannot be closed by the user, so only the load callbacks
                    // below dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // Makes the dialog window transparent so only the inflated adload_dialog
                    // layout is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // A full-screen ad is shown only while this activity is at least
                            // STARTED; if it has gone to the background, the flag is reset and
                            // navigation happens directly instead.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(SharchatActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(SharchatActivity.this, navactivity);
                            }
                            // Navigation for the shown-ad case happens only through this callback,
                            // when the user closes the ad.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Navigation and the counter reset are posted to the main
                                    // thread so they run there whichever thread delivers the
                                    // dismissal.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Resetting the shared counters after a dismissed ad
                                            // makes onBackPressed start counting again from zero
                                            // before the next interstitial is tried.
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(SharchatActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    // A show failure does not navigate here; the fallback unit is
                                    // tried and that method navigates in all its failure paths.
                                    loadAdexadmobads(navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load closes the dialog and tries the fallback unit; no
                            // navigation happens in this method on that path.
                            mInterstitialAd = null;
                            dialog.dismiss();
                            loadAdexadmobads(navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(this, navactivity);
                }
            } else {
                Constant.CallIntent(this, navactivity);
            }
        } else {
            Constant.CallIntent(this, navactivity);
        }
    }

    /**
     * Fallback interstitial with the second unit id and no loading dialog. Unlike loadadmobad,
     * each failure here (no connection, ads off, empty id, failed load, failed show) navigates
     * straight to navactivity, so there is no further retry.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            // Same lifecycle check as in loadadmobad: the ad is shown only while
                            // the activity is at least STARTED, otherwise it navigates directly.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(SharchatActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(SharchatActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(SharchatActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Constant.CallIntent(SharchatActivity.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            // The last step of the ad chain; with both units failed, the user
                            // still reaches navactivity.
                            Constant.CallIntent(SharchatActivity.this, navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(this, navactivity);
                }
            } else {
                Constant.CallIntent(this, navactivity);
            }
        } else {
            Constant.CallIntent(this, navactivity);
        }
    }

    /**
     * Never calls super, so back always leads to DownloaderActivity through Constant.CallIntent,
     * possibly after an ad. btn_click is raised first, and an ad is tried when start_admob reaches
     * getAD_SECOND or btn_click reaches getButton_click_no. For example, with a click limit of 3
     * and start_admob below its limit, presses 1 and 2 navigate directly and press 3 tries an ad.
     * Only a dismissed ad resets the counters, so after a failed ad the next press tries again.
     */
    @Override
    public void onBackPressed() {
        ADSConstant.btn_click++;
        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(DownloaderActivity.class);
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobad(DownloaderActivity.class);
            } else {
                Constant.CallIntent(this, DownloaderActivity.class);
            }
        } else {
            Constant.CallIntent(this, DownloaderActivity.class);
        }
    }
}
