/*
 * Lets the user type or paste a Mitron video link, fetches that video's web page, reads the video
 * address from the JSON embedded in the page and passes it to the system DownloadManager. onResume
 * copies a matching link from the clipboard into the input field. The download button runs
 * CallGetMitron, which fetches the page with Jsoup in the background and then, on the main thread,
 * parses the JSON and enqueues the download. The enqueued id is kept in downloadID so the
 * completion receiver can recognise its own broadcast, show a toast and unregister itself. Back
 * presses lead to DownloaderActivity, sometimes through an interstitial ad; the counters that
 * decide this live in ADSConstant, and native ads are cached in static fields of Constant.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Screen state lives in instance fields shared by the click handlers, the lifecycle callbacks and
 * the CallGetMitron task, so the task and the ad callbacks read and write this activity's fields
 * directly.
 */
public class MitroActivity extends AppCompatActivity {
    RelativeLayout mainly;
    TextView tittle;
    public static String playurl;
    ImageView backfb;
    FrameLayout nativelay;
    /**
     * Assigned in onResume, which runs before any click can reach pasteText.
     */
    private ClipboardManager clipBoard;
    private File[] files;
    EditText inputURl;
    /**
     * Only clipboard text containing this substring is copied into the input field.
     */
    private String strName = "mitro";
    Activity activity;
    RelativeLayout addcontain;
    private InterstitialAd mInterstitialAd;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    public AdView adView;
    LinearLayout bannerad;
    /**
     * Holds the id returned by DownloadManager.enqueue for the latest download and stays 0 until
     * the first one is queued; the receiver below compares against it.
     */
    public long downloadID;
    public BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which never equals a real enqueued id, so unrelated or
            // malformed broadcasts are ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == id) {
                Toast toast = Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT);
                toast.show();
                // The receiver unregisters itself after its own download finishes; each new
                // download in onPostExecute registers it again, and onDestroy releases it if it is
                // still registered.
                context.unregisterReceiver(onDownloadComplete);
            }
        }
    };
    AlertDialog alertDialog;
    ImageView LLOpenApp;
    TextView copyHint;
    TextView pasteHint;
    RelativeLayout start;
    String downloadurls;
    RelativeLayout paste;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);
        mainly = findViewById(R.id.mainly);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);
        nativelay = findViewById(R.id.nativelay);
        addcontain = findViewById(R.id.addcontain);
        paste = findViewById(R.id.et_text);
        copyHint = findViewById(R.id.ttt);
        pasteHint = findViewById(R.id.ttt1);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);

        // Installs a VM policy built with no checks enabled, replacing whatever VM policy was
        // active for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        tittle.setText("Mitron");
        LLOpenApp = findViewById(R.id.LLOpenApp);
        LLOpenApp.setImageResource(R.drawable.mitron);
        copyHint.setVisibility(View.GONE);
        pasteHint.setVisibility(View.GONE);
        LLOpenApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // getLaunchIntentForPackage returns null when the package is not installed,
                    // and startActivity then throws, so the catch shows "App not found" instead of
                    // crashing.
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.mitron.tv");
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MitroActivity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bignative();
        inputURl = findViewById(R.id.et_text1);
        findViewById(R.id.login_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is stored in the shared field; onPostExecute later overwrites the
                // same field with the resolved video address.
                downloadurls = inputURl.getText().toString();
                if (downloadurls.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                } else {
                    if (downloadurls.contains("youtube") || downloadurls.contains("youtu") || downloadurls.contains("blogger") || downloadurls.contains("blogspot")) {

                    } else {
                        // A fresh task is built for each click, because an AsyncTask instance can
                        // run only once.
                        MitroActivity.CallGetMitron task = new MitroActivity.CallGetMitron();
                        // Call Download  the Task class to execute

                        task.execute(inputURl.getText().toString());
                    }
                }
            }
        });
        // Pasting also goes through pasteText, so a manual paste follows the same rules as the
        // automatic one in onResume.
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("KESTO", "onClick: ");
                pasteText();
            }
        });
    }

    /**
     * Clears the field first, then fills it only when the first clipboard item's text contains
     * strName. The plain-text branch and the fallback branch apply the same test, so a
     * non-plain-text clip is accepted only if its first item's text still contains the substring.
     * Any exception, such as an item whose getText is null, is logged, and the field stays empty.
     */
    private void pasteText() {
        try {
            inputURl.setText("");
            if (!(clipBoard.hasPrimaryClip())) {
                Log.d("ContentValues", "PasteText");
            } else if (clipBoard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains(strName)) {
                    inputURl.setText(item.getText().toString());
                }
            } else if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains(strName)) {
                inputURl.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
            } else {
                Log.d("KESTO", "else: ");
            }
        } catch (Exception e) {
            Log.d("KESTO", "Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loads a native ad into the static cache Constant.GoogleNativeSmall, but only while the cache
     * is empty, so repeated calls never replace an ad that is already loaded. If the first ad unit
     * fails, the Adex unit is tried once.
     */
    public static void loadMedium_NativeAds(final Activity context) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getsmallnative(context));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("Meera.....", "admob Medium Loading: ");
                    Constant.GoogleNativeSmall = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // The cache is cleared before the fallback call, because
                    // loadAdexMedium_NativeAds does nothing unless the cache is null.
                    Constant.GoogleNativeSmall = null;
                    loadAdexMedium_NativeAds(context);
                    Log.e("Meera.....", "admob Medium onAdFailedToLoad: " + error);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Second-stage loader for the same small native cache, using the Adex unit id. A failure here
     * only logs, so the fallback chain ends after two attempts.
     */
    public static void loadAdexMedium_NativeAds(final Activity context) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getAdex_Small_Native(context));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("Meera.....", "adex Medium Loading: ");
                    Constant.GoogleNativeSmall = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Constant.GoogleNativeSmall = null;
                    Log.e("Meera.....", "adex Medium onAdFailedToLoad: " + error);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // pasteText clears the field first, so text typed earlier is put back when the clipboard
        // holds no matching link.
        String typed = inputURl.getText().toString();
        pasteText();
        if (inputURl.getText().toString().equals("")) {
            inputURl.setText(typed);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download still pending when the screen goes keeps onDownloadComplete registered, so
        // it is released here; unregisterReceiver throws when it is no longer registered.
        try {
            unregisterReceiver(onDownloadComplete);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Native ads are requested only when the device is online, Constant.getAD_STATUS is "on" (case
     * ignored) and a small native unit id is configured. In both other cases the ad container gets
     * MATCH_PARENT width and WRAP_CONTENT height.
     */
    public void bignative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this) && !Constant.getsmallnative(this).equalsIgnoreCase("")) {
                    Constant.load_Medium_NativeAds(this, native_detail, banner_native);
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Medium_NativeAds(this, native_detail, banner_native);
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }
    }

    /**
     * Same pattern as loadMedium_NativeAds, applied to the Constant.GoogleNativeBig cache and the
     * big native unit ids: load only while the cache is empty, and fall back to the Adex unit on
     * failure.
     */
    public static void loadBig_NativeAds(final Activity context) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getbignative(context));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("Meera.....", "admob Loading: ");
                    Constant.GoogleNativeBig = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // The cache is cleared first so that the null check inside
                    // loadAdexBig_NativeAds lets the fallback load run.
                    Constant.GoogleNativeBig = null;
                    loadAdexBig_NativeAds(context);
                    Log.e("Meera.....", "admob onAdFailedToLoad: " + error);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Final attempt for the big native cache; a failure only logs and triggers no further retry.
     */
    public static void loadAdexBig_NativeAds(final Activity context) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getAdex_Big_Native(context));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("Meera.....", "adex Loading: ");
                    Constant.GoogleNativeBig = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Constant.GoogleNativeBig = null;
                    Log.e("Meera.....", "adex onAdFailedToLoad: " + error);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Navigates to navactivity, showing an interstitial first when the device is online, ads are
     * "on" and an inter_OTHER unit is configured; in every other case it goes straight to
     * Constant.CallIntent. A failed load hands over to loadAdexadmobads, which tries the Adex unit
     * and then navigates anyway.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {
                    // The dialog cannot be cancelled, so the user waits while the ad loads. Each
                    // path in the load callback dismisses it, either directly or on load failure.
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogLayout = inflater.inflate(R.layout.adload_dialog, null);
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(dialogLayout);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED.
                            // Otherwise the code skips the ad, clears the loaded flag and
                            // navigates, so the user is never left on this screen waiting.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(MitroActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(MitroActivity.this, navactivity);
                            }
                            // Navigation is driven by these callbacks: after a dismiss it goes to
                            // navactivity, and a failed show falls back to the Adex unit.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    MitroActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Once the ad is shown, the counters and loaded flag
                                            // are reset only after the user dismisses it, and
                                            // navigation waits until then.
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(MitroActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    // loadAdexadmobads shows no dialog of its own and ends by
                                    // navigating on every failure path.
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
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            dialog.dismiss();
                            // The Adex fallback either shows its ad or navigates, so the back
                            // press still leads somewhere.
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
     * Second-stage interstitial loader, with no waiting dialog. Unlike loadadmobad, it navigates
     * whenever loading or showing fails, so navactivity is reached on every path through this
     * method.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(MitroActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(MitroActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    MitroActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(MitroActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // A failed show navigates at once and leaves the counters
                                    // unchanged, so the next back press may try an ad again.
                                    Constant.CallIntent(MitroActivity.this, navactivity);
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
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            // No further ad unit is tried, so this is where the fallback chain
                            // ends.
                            Constant.CallIntent(MitroActivity.this, navactivity);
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
     * The default back handling is never called, so leaving this screen always goes through
     * Constant.CallIntent to DownloaderActivity, possibly after an interstitial.
     */
    @Override
    public void onBackPressed() {
        // The counter is incremented before the comparison. With Button_click_no set to 3 and
        // start_admob below AD_SECOND, for example, the first two presses navigate directly and
        // the third shows an ad. Counters return to 0 only when a shown ad is dismissed.
        ADSConstant.btn_click++;
        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            // Either the start_admob threshold or the click threshold is enough to choose the ad
            // path. Both are checked only when inter_Back is "true", ignoring case.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(DownloaderActivity.class);
            } else {
                if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                    loadadmobad(DownloaderActivity.class);
                } else {
                    Constant.CallIntent(this, DownloaderActivity.class);
                }
            }
        } else {
            Constant.CallIntent(this, DownloaderActivity.class);
        }
    }

    /*************************************************************   Download AsyncTask Class  *************************************************************/
    public class CallGetMitron extends AsyncTask<String, Void, Document> {
        /**
         * The fetched page is also stored here, and onPostExecute reads this field rather than its
         * result parameter; both refer to the same object.
         */
        Document pageDoc;

        // Runs in a background thread and fetches the page for the given link
        @Override
        public Document doInBackground(String... params) {
            try {
                String url = params[0];
                if (url.contains("api.mitron.tv")) {
                    String[] urlParts = url.split("=");
                    url = "https://web.mitron.tv/video/" + urlParts[urlParts.length - 1];
                } else {
                    url = params[0];
                }
                // Jsoup fetches the HTML page and parses it into a Document on this background
                // thread. Any network or HTTP error lands in the catch below.
                pageDoc = Jsoup.connect(url)
                        .get();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // This returns the field, not a local. If the fetch throws, the field stays null, and
            // the select call in onPostExecute then throws into its catch. No download starts and
            // the "wrong URL" message appears.
            return pageDoc;
        }

        // Runs on the main thread after doInBackground() and starts the download
        @Override
        public void onPostExecute(Document result) {
            // Every failure in parsing or setup, whether a missing script, bad JSON, a missing key
            // or a DownloadManager error, ends in the single catch, which shows the same toast.
            try {
                JSONObject jsonObject;
                // last() gives null when the page has no script with this id. The resulting
                // exception is caught below, so the download is skipped with the "wrong URL"
                // message.
                String scripContent = pageDoc.select("script[id=\"__NEXT_DATA__\"]").last().html();
                // The download address is read from the JSON path props.pageProps.video.videoUrl
                // inside the page's __NEXT_DATA__ script. Each getJSONObject throws if its key is
                // missing.
                if (!scripContent.equals("")) {
                    jsonObject = new JSONObject(scripContent);
                    jsonObject = jsonObject.getJSONObject("props");
                    jsonObject = jsonObject.getJSONObject("pageProps");
                    jsonObject = jsonObject.getJSONObject("video");
                    // get throws when the key is missing, which the catch reports. A present
                    // value is turned into text, whatever its JSON type.
                    downloadurls = String.valueOf(jsonObject.get("videoUrl"));
                    if (!downloadurls.equals("") && downloadurls != null) {
                        // The receiver is registered before enqueue so that the completion
                        // broadcast for this download can be received.
                        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        DownloadManager mgr = (DownloadManager) getLayoutInflater().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurls));
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        final File dir = new File(Environment.DIRECTORY_DOWNLOADS
                                + "/" + Constant.downloadpath);
                        if (dir.isDirectory()) {
                            dir.mkdirs();
                            // The file is placed in the public Downloads directory under
                            // Constant.downloadpath/Mitron, and named with the current time in
                            // milliseconds, for example mitro_1700000000000.mp4, so repeated
                            // downloads get distinct names.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                    "/" + Constant.downloadpath + "/Mitron/mitro_" + System.currentTimeMillis() + ".mp4");
                        } else {
                            dir.mkdirs();
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                    "/" + Constant.downloadpath + "/Mitron/mitro_" + System.currentTimeMillis() + ".mp4");
                        }
                        Toast.makeText(getApplicationContext(), "Download Started",
                                Toast.LENGTH_SHORT).show();
                        // The id is stored for onDownloadComplete. Each new download replaces it,
                        // so only the most recent download's completion produces the toast.
                        downloadID = mgr.enqueue(request);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(getApplicationContext(), "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
