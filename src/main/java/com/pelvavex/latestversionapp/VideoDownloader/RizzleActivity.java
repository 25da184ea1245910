/*
 * Downloads a video from a pasted page link, and runs the ad flow around that screen. A link from
 * the text field goes to CallGetRizzle, which fetches the page with Jsoup off the UI thread. It
 * reads the video address from the page's embedded __NEXT_DATA__ JSON and hands it to
 * DownloadManager; onDownloadComplete then shows a toast when that same download id finishes.
 * Native ads are cached in static fields on Constant, and an interstitial load falls back from the
 * first unit to the second. Leaving the screen goes through onBackPressed, which uses counters on
 * ADSConstant to decide whether an interstitial is shown before moving to DownloaderActivity.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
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
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * The clipboard is read only after onResume has set clipBoard. A download is always started from
 * CallGetRizzle.onPostExecute, and onDownloadComplete is registered just before each enqueue.
 * Every interstitial path in loadadmobad and loadAdexadmobads ends by navigating to the class it
 * was given.
 */
public class RizzleActivity extends AppCompatActivity {
    AlertDialog alertDialog;
    EditText inputURl;
    /**
     * Holds the text typed in the field when the download button is pressed. onPostExecute then
     * overwrites it with the video address taken from the page JSON.
     */
    String downloadurls;
    /**
     * Set from DownloadManager.enqueue. onDownloadComplete compares each broadcast's id with it,
     * so only the latest download started here raises the toast.
     */
    public long downloadID;
    /**
     * Substring a clipboard text must contain before pasteText copies it into the field, so
     * unrelated clipboard content is ignored.
     */
    private String strName = "rizzle";
    /**
     * Stays null until the first onResume. pasteText catches the resulting exception if it runs
     * earlier.
     */
    private ClipboardManager clipBoard;
    TextView tittle,copyHint,pasteHint;
    ImageView backfb, LLOpenApp;
    Activity activity;
    RelativeLayout paste,start;
    public AdView adView;
    RelativeLayout mainly,addcontain;

    /**
     * The last loaded interstitial. It is cleared once the ad has shown, and again when a load
     * fails.
     */
    private InterstitialAd mInterstitialAd;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    FrameLayout nativelay;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);
        mainly=findViewById(R.id.mainly);
        tittle=findViewById(R.id.tittle);
        backfb=findViewById(R.id.backfb);
        copyHint=findViewById(R.id.ttt);
        pasteHint=findViewById(R.id.ttt1);
        nativelay=findViewById(R.id.nativelay);
        addcontain=findViewById(R.id.addcontain);
        paste=findViewById(R.id.et_text);
        native_detail=findViewById(R.id.native_detail);
        banner_native=findViewById(R.id.banner_native);
        // A builder with no settings yields an empty VM policy, which replaces any VM-level
        // StrictMode checks set earlier in this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        tittle.setText("Rizzle");
        LLOpenApp=findViewById(R.id.LLOpenApp);
        LLOpenApp.setImageResource(R.drawable.rizzleimg);
        copyHint.setVisibility(View.GONE);
        pasteHint.setVisibility(View.GONE);
        // Opens the other app's launcher screen through the package manager.
        LLOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the app's launcher screen. If the app is not installed there is no
                    // launch intent, startActivity throws and the catch shows the toast instead.
                    String appPackageName="com.thesilverlabs.rumbl";
                    Intent i = getPackageManager().getLaunchIntentForPackage(appPackageName);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RizzleActivity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The paste control fills the field from the clipboard on demand, in the same way as
        // onResume.
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("CASEY", "onClick: ");
                pasteText();
            }
        });
        // Runs before inputURl is looked up. bignative only touches the ad containers, so this
        // order does not matter to the field.
        bignative();

        inputURl=findViewById(R.id.et_text1);

        RelativeLayout login_btn=findViewById(R.id.login_btn1);
        login_btn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) {
                downloadurls=inputURl.getText().toString();
                // An empty field stops here with a toast, and no network request is made.
                if (downloadurls.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                } else if (downloadurls.contains("youtube") || downloadurls.contains("youtu") || downloadurls.contains("blogger") || downloadurls.contains("blogspot")) {

                }else {
                    // Each press starts a new task. An AsyncTask instance can run only once, so a
                    // fresh one is needed for every download.
                    new CallGetRizzle().execute(inputURl.getText().toString());
                }
            }
        });
    }
    private void pasteText() {
        try {
            inputURl.setText("");
            // An empty clipboard leaves the field cleared.
            if (!clipBoard.hasPrimaryClip()) {
                Log.d("ContentValues", "PasteText");
            } else if (clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {

                ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains(strName)) {
                    inputURl.setText(item.getText().toString());
                }
            } else {
                if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains(strName)) {
                    inputURl.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                } else {
                    Log.d("CASEY", "else: ");
                }
            }

        } catch (Exception e) {
            Log.d("CASEY", "Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Fills the shared Constant.GoogleNativeSmall slot and does nothing while the slot already
     * holds an ad. When the first unit fails, the slot is cleared and loadAdexMedium_NativeAds
     * tries the second unit. The result arrives later through the listener, not as a return value.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Jordan.....", "admob Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }

            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Constant.GoogleNativeSmall = null;
                    loadAdexMedium_NativeAds(activity);
                    Log.e("Jordan.....", "admob Medium onAdFailedToLoad: " + error);

                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * Second-unit attempt for the same slot. On failure it only clears the slot and logs, so the
     * chain stops after two tries.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Jordan.....", "adex Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }

            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Constant.GoogleNativeSmall = null;
                    Log.e("Jordan.....", "adex Medium onAdFailedToLoad: " + error);

                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * Matches the completion broadcast to downloadID, whose default of -1 is used when the extra
     * is absent. After the first match it unregisters itself, so later completions are not
     * reported until the next download registers it again.
     */
    public BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (downloadID == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT).show();
                // The context passed to onReceive is the one it was registered with, so this
                // removes the registration made in onPostExecute.
                context.unregisterReceiver(onDownloadComplete);
            }
        }
    };
    /**
     * Page fetch runs in doInBackground on a worker thread, and the parsing and enqueue run in
     * onPostExecute on the UI thread. The parameter is the link text, and the result is the parsed
     * page or null.
     */
    public class CallGetRizzle extends AsyncTask<String, Void, Document> {
        Document pageDoc;

        @Override
        public Document doInBackground(String... strings) {

            try {
                // On any exception pageDoc stays null and null is returned. The select in
                // onPostExecute then throws into its catch, which shows the "wrong URL" toast.
                pageDoc = Jsoup.connect(strings[0]).get();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return pageDoc;
        }
        @Override
        public void onPostExecute(Document document) {
            try {
                // Takes the last script tag with the __NEXT_DATA__ id. If the page has none,
                // last() gives null and the call on it throws into the catch, showing the
                // wrong-URL toast.
                String json = pageDoc.select("script[id=\"__NEXT_DATA__\"]").last().html();
                // A script tag that exists but is empty gives the "try other video" toast instead
                // of an error.
                if (!json.equals("")) {
                    JSONObject mainObject = new JSONObject(json);
                    // Path props.pageProps.post.video.originalUrl. Any missing key throws
                    // JSONException, which is caught below and reported to the user.
                    downloadurls = String.valueOf((mainObject.getJSONObject("props").getJSONObject("pageProps").getJSONObject("post").getJSONObject("video").get("originalUrl")));
                    Log.e("onPostExecute: ", downloadurls);

                    // An empty address ends here with no download and no toast.
                    if (!downloadurls.equals("")) {
                        // Registered before enqueue, so the completion broadcast cannot arrive
                        // before the receiver is listening.
                        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        // The inflater's context is this activity, so this gets the same
                        // DownloadManager as getSystemService would.
                        DownloadManager downloadManager = (DownloadManager) getLayoutInflater().getContext().getSystemService(DOWNLOAD_SERVICE);

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurls));
                        // The system notification stays visible during the download and after it
                        // finishes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The actual target is set by setDestinationInExternalPublicDir below;
                        // this File is only a path relative to the process directory.
                        File destinationFile = new File(Environment.DIRECTORY_DOWNLOADS + "/" + Constant.downloadpath + "/Rizzle/");
                        if (destinationFile.isDirectory()) {
                            destinationFile.mkdirs();
                            // The file name carries the current time in milliseconds, giving for
                            // example rizzle_<millis>.mp4. Repeated downloads therefore get
                            // distinct names in the same folder.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + Constant.downloadpath + "/Rizzle/rizzle_" + System.currentTimeMillis() + ".mp4");
                        } else {
                            destinationFile.mkdirs();
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + Constant.downloadpath + "/Rizzle/rizzle_" + System.currentTimeMillis() + ".mp4");
                        }
                        Toast.makeText(RizzleActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
                        // The id is stored after the toast but in the same UI-thread call, so any
                        // completion broadcast is handled later and sees the new value.
                        downloadID = downloadManager.enqueue(request);
                    }
                } else {
                    Toast.makeText(RizzleActivity.this, "Please try other video", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(RizzleActivity.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        // The clipboard service is fetched here rather than in onCreate, and pasteText depends on
        // this field being set.
        clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Runs on every resume, so a matching clipboard link replaces the field on return; text
        // typed before leaving the screen is put back when the clipboard holds none.
        String typed = inputURl.getText().toString();
        pasteText();
        if (inputURl.getText().toString().equals("")) {
            inputURl.setText(typed);
        }
    }
    private File[] files;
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
     * Requests a native ad only when the device is online, ads are "on", and the small native unit
     * id is set. Constant.load_Medium_NativeAds then fills native_detail and banner_native. In
     * every other case addcontain gets match-parent width and wrap-content height.
     */
    public void bignative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {

                        Constant.load_Medium_NativeAds(this, native_detail, banner_native);
                        Constant.GoogleNativeSmall = null;
                        Constant.load_Medium_NativeAds(this, native_detail, banner_native);
                    }
                }
            } else {
                // Both offline and ads-off cases reset addcontain with the same layout parameters.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        }
        else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }


    }
    /**
     * Same two-step pattern as the medium loader, but for the shared Constant.GoogleNativeBig
     * slot. It skips when an ad is already cached, and the first unit's failure hands off to
     * loadAdexBig_NativeAds.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {


                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Jordan.....", "admob Loading: ");
                    Constant.GoogleNativeBig = nativeAd;
                }

            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Constant.GoogleNativeBig = null;
                    loadAdexBig_NativeAds(activity);
                    Log.e("Jordan.....", "admob onAdFailedToLoad: " + error);

                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Last attempt for the big slot. A failure only clears it, with no further retry.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Jordan.....", "adex Loading: ");
                    Constant.GoogleNativeBig = nativeAd;
                }

            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Constant.GoogleNativeBig = null;
                    Log.e("Jordan.....", "adex onAdFailedToLoad: " + error);

                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows a non-cancellable loading dialog while the first interstitial unit loads. On success
     * the dialog closes and the ad shows if the screen is at least STARTED. Closing the ad
     * navigates to navclass. A load or show failure hands over to loadAdexadmobads, and any
     * offline, ads-off or missing-unit case navigates at once.
     */
    public void loadadmobad(final Class<?> navclass) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {
                    LayoutInflater layoutinflater = LayoutInflater.from(this);
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(layoutinflater.inflate(R.layout.adload_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    // Set after show(), once the dialog's window exists, so the dialog area around
                    // the inflated layout is see-through.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is shown only while the screen is at least STARTED. Otherwise
                            // it is skipped, the loaded flag is cleared, and navigation goes ahead
                            // at once so the user is not left on this screen.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(RizzleActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(RizzleActivity.this, navclass);
                            }


                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Navigation is posted to the UI thread, since it starts an
                                    // activity.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            // Zeroing both counters restarts the thresholds
                                            // onBackPressed checks, so the next ad needs the full
                                            // count again.
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(RizzleActivity.this, navclass);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // The dialog has already been dismissed in onAdLoaded by this
                                    // point. The fallback loads the second unit with no dialog.
                                    dialog.dismiss();
                                    loadAdexadmobads(navclass);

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
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            dialog.dismiss();
                            loadAdexadmobads(navclass);
                        }
                    });
                } else {
                    Constant.CallIntent(RizzleActivity.this, navclass);
                }
            } else {
                Constant.CallIntent(RizzleActivity.this, navclass);
            }
        } else {
            Constant.CallIntent(RizzleActivity.this, navclass);
        }
    }

    /**
     * Same flow as loadadmobad but with the second interstitial unit and no loading dialog. Every
     * failure here, whether loading or showing, navigates straight to navclass, so this is the end
     * of the fallback chain.
     */
    public void loadAdexadmobads(final Class<?> navclass) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(RizzleActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(RizzleActivity.this, navclass);
                            }

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(RizzleActivity.this, navclass);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // Unlike the first unit, a show failure here navigates at once
                                    // instead of trying another unit.
                                    Constant.CallIntent(RizzleActivity.this, navclass);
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
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            Constant.CallIntent(RizzleActivity.this, navclass);
                        }
                    });
                } else {
                    Constant.CallIntent(RizzleActivity.this, navclass);
                }
            } else {
                Constant.CallIntent(RizzleActivity.this, navclass);
            }
        } else {
            Constant.CallIntent(RizzleActivity.this, navclass);
        }
    }

    /**
     * btn_click is increased before the checks, so the press that reaches the threshold counts.
     * For example, with a button-click number of 3 and start_admob below the ad-second value,
     * presses 1 and 2 navigate directly and press 3 goes through loadadmobad. Within this class
     * the counter is reset only when an ad is dismissed.
     */
    @Override
    public void onBackPressed() {
        ADSConstant.btn_click++;
        // The setting is compared as the text "true", ignoring case. Any other value always skips
        // the ad.
        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            // Either threshold alone is enough to route the press through the interstitial flow.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(DownloaderActivity.class);
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobad(DownloaderActivity.class);
            } else {
                Constant.CallIntent(RizzleActivity.this, DownloaderActivity.class);
            }
        } else {
            Constant.CallIntent(RizzleActivity.this, DownloaderActivity.class);
        }
    }
}
