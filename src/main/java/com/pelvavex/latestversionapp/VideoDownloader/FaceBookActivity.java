/*
 * Lets the user paste or type a Facebook link and hands it to FbVideoDownloader, with native and
 * interstitial ads shown around that flow. onCreate binds the views, prepares the download folder
 * through Utils, wires the clipboard and button listeners in initViews, and requests a native ad
 * through bignative. onResume and the paste button refill the text field from the clipboard. Back
 * navigation goes to DownloaderActivity, either directly or after an interstitial chosen by the
 * shared counters in ADSConstant. The interstitial chain tries the admob unit first and then the
 * adex unit, and the static native loaders fill Constant's shared ad slots with the same
 * admob-then-adex fallback.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.api.CommonClassForAPI;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.utils.Utils;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceBookActivity extends AppCompatActivity {
    /**
     * Substring that pasteText requires in the clipboard text before copying it into the field;
     * the check is case-sensitive.
     */
    private String strName = "fb";

    Activity activity;
    private EditText etText;
    private Switch SwitchLogin;
    private ProgressBar prLoadingBar;
    TextView nodatastored;


    private ImageView TVTitle;
    private TextView tvLogin;
    private TextView tvViewStories;
    private ClipboardManager clipBoard;
    CommonClassForAPI commonClassForAPI;
    RecyclerView RVUserList;
    RecyclerView RVStories;
    private ImageView imInfo;
    private LinearLayout banner_native;


    public String videoUrl;
    /**
     * Latest loaded interstitial, set in both load callbacks and set back to null once the ad has
     * been shown or a load has failed.
     */
    private InterstitialAd mInterstitialAd;

    RelativeLayout paste;
    private RelativeLayout loginBtn1;
    RelativeLayout start;
    private ImageView imBack;
    TextView tittle;
    private FrameLayout nativelay;
    ImageView backfb;
    ImageView LLOpenApp;
    RelativeLayout addcontain;
    private FrameLayout native_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);

        activity = this;
        loginBtn1 = findViewById(R.id.login_btn1);
        etText = findViewById(R.id.et_text1);
        nativelay = findViewById(R.id.nativelay);
        backfb = findViewById(R.id.backfb);
        LLOpenApp = findViewById(R.id.LLOpenApp);
        tittle = findViewById(R.id.tittle);
        addcontain = findViewById(R.id.addcontain);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        paste = findViewById(R.id.et_text);


        commonClassForAPI = CommonClassForAPI.getInstance(activity);
        tittle.setText("Facebook");
        LLOpenApp.setImageResource(R.drawable.img_facebook);


        Utils.createFileFolder();
        initViews();
        LLOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If the app is not installed there is no launch intent, startActivity throws
                    // and the catch shows "App not found" instead of crashing.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                    startActivity(launchIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(FaceBookActivity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar back arrow through the same ad and counter logic as the
                // system back key.
                onBackPressed();
            }
        });
        // Runs after initViews so the native-ad request is made once the layout and listeners are
        // in place.
        bignative();

    }

    /**
     * Preloads a native ad into the shared Constant.GoogleNativeSmall slot, but only while that
     * slot is empty, so repeated calls never replace an ad already held. Nothing here attaches the
     * ad to a view.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader;
            AdLoader.Builder builder = new AdLoader.Builder(
                    activity,
                    Constant.getsmallnative(activity));
            adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd ad) {
                    Log.e("Alex.....", "admob Medium Loading: ");
                    // The loaded ad is only stored in the shared slot for later use.
                    Constant.GoogleNativeSmall = ad;
                }
            })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On an admob failure the slot is cleared and the adex unit is tried
                            // once through loadAdexMedium_NativeAds.
                            Constant.GoogleNativeSmall = null;
                            loadAdexMedium_NativeAds(activity);
                            Log.e("Alex.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Last step of the medium native fallback, using the adex unit id. It stores a loaded ad in
     * the same Constant.GoogleNativeSmall slot, and it also does nothing if that slot was filled
     * in the meantime.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader;
            AdLoader.Builder builder = new AdLoader.Builder(
                    activity,
                    Constant.getAdex_Small_Native(activity));
            adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd ad) {
                    Log.e("Alex.....", "adex Medium Loading: ");
                    Constant.GoogleNativeSmall = ad;
                }
            })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // No further retry: a failure here leaves the shared slot null.
                            Constant.GoogleNativeSmall = null;
                            Log.e("Alex.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Loads a native ad into native_detail and banner_native through
     * Constant.load_Medium_NativeAds. It does so only when the device is online, AD_STATUS equals
     * "on" ignoring case, and the small-native unit id is non-empty. With ads on but an empty unit
     * id, nothing changes.
     */
    public void bignative() {

        if (Constant.isOnline(this)) {

            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {

                        // The shared slot is cleared between the two load calls, so the second
                        // call starts with Constant.GoogleNativeSmall null, whatever the first
                        // call left in it at that point.
                        Constant.load_Medium_NativeAds(this, native_detail, banner_native);
                        Constant.GoogleNativeSmall = null;
                        Constant.load_Medium_NativeAds(this, native_detail, banner_native);

                    }
                }
            } else {

                // With ads switched off, addcontain is given full width and a height that wraps
                // its content.
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                addcontain.setLayoutParams(layoutParams);
            }
        } else {

            // Offline gets the same full-width, wrap-content sizing as the ads-off branch.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
            addcontain.setLayoutParams(layoutParams);


        }
    }

    /**
     * Same pattern as the medium loader, but for the big native slot, Constant.GoogleNativeBig. It
     * requests only while that slot is empty and falls back to loadAdexBig_NativeAds when the
     * admob load fails.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader;
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));
            adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd ad) {
                    Log.e("Alex.....", "admob Loading: ");
                    Constant.GoogleNativeBig = ad;
                }
            })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            loadAdexBig_NativeAds(activity);
                            Log.e("Alex.....", "admob onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Final fallback for the big native slot, using the adex unit. A failure leaves
     * Constant.GoogleNativeBig null, with no further retry.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader;
            AdLoader.Builder builder = new AdLoader.Builder(activity,
                    Constant.getAdex_Big_Native(activity));

            adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd ad) {
                    Log.e("Alex.....", "adex Loading: ");
                    Constant.GoogleNativeBig = ad;
                }

            })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            Log.e("Alex.....", "adex onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }

    //load ads and call navigate activity
    public void loadadmobad(final Class<?> navactivity) {

        // An interstitial is attempted only when the device is online, AD_STATUS is "on" and the
        // admob inter_OTHER unit id is non-empty. Otherwise navactivity is opened at once. Every
        // branch of this chain and of loadAdexadmobads ends in Constant.CallIntent, whether the ad
        // is dismissed, fails, or is skipped.
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {

                    // The non-cancelable dialog covers the screen while the ad loads. Both load
                    // callbacks dismiss it, so the user is never left stuck behind it.
                    final Dialog dialog = new Dialog(this);

                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View view = layoutInflater.inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    // A transparent window background leaves only the inflated adload_dialog
                    // layout visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    final AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // If the user has left the screen while the ad was loading, the ad is
                            // not shown. Instead the loaded flag is cleared and navigation happens
                            // directly.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(FaceBookActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(FaceBookActivity.this, navactivity);
                            }

                            // Dismissing the ad resets start_admob and btn_click to 0, which
                            // restarts the thresholds onBackPressed compares against, and then
                            // navigates.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(FaceBookActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failure to show falls through to the adex interstitial
                                    // rather than navigating right away.
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // The reference is dropped once the ad is on screen, so the
                                    // same ad object is not shown again.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }

                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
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
     * Second and final interstitial attempt, using the adex inter_Other unit id and showing no
     * loading dialog. Unlike loadadmobad, every failure here navigates directly instead of trying
     * another unit.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {

        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    final AdRequest adRequest1 = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest1, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;

                            // Same lifecycle guard as the admob path: an ad that finishes loading
                            // after the screen has stopped is skipped, and navigation happens
                            // instead.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(FaceBookActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(FaceBookActivity.this, navactivity);
                            }

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Dismissal resets the same shared counters as the
                                            // admob path before navigating.
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(FaceBookActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    // With no unit left to try, a failure to show goes straight to
                                    // navactivity.
                                    Constant.CallIntent(FaceBookActivity.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }

                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;

                            // A load failure also goes straight to navactivity, so the user is
                            // never left without navigation.
                            Constant.CallIntent(FaceBookActivity.this, navactivity);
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

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        // The clipboard is read again on every return to the screen, so a link copied in another
        // app appears as soon as the user comes back.
        clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // pasteText clears the field first, so text typed earlier is put back when the clipboard
        // holds no matching link.
        String typed = etText.getText().toString();
        pasteText();
        if (etText.getText().toString().equals("")) {
            etText.setText(typed);
        }

    }

    /**
     * Wires the download and paste buttons. The download button passes the field's whole text,
     * unchanged and without extractLinks, to a new FbVideoDownloader. An empty field only shows
     * the enter_url toast.
     */
    private void initViews() {
        clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {


                if (etText.getText().toString().equals("")) {
                    Utils.setToast(FaceBookActivity.this, getResources().getString(R.string.enter_url));
                } else {
                    String url = etText.getText().toString();
                    // Each tap builds a new downloader, which starts its own background fetch of
                    // the page.
                    new FbVideoDownloader(FaceBookActivity.this, url).DownloadVideo();
                }
            }
        });
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ROBIN", "onClick: ");

                // Unlike onResume, the paste button does not restore earlier typed text, so a
                // clipboard without "fb" leaves the field empty.
                pasteText();
            }
        });


    }

    /**
     * Has the public (View) signature that an android:onClick attribute in a layout needs, and
     * behaves like the paste button.
     */
    public void onPasteClick(View view) {
        pasteText();
    }

    // Returns the first web URL found in the text, or an empty string
    public static String extractLinks(String str) {

        String URL = "";
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(str);
        if (m.find()) {
            URL = m.group();
            Log.d("New URL", "URL extracted: " + URL);

        }
        return URL;
    }

    private void pasteText() {
        try {
            etText.setText("");

            if (!clipBoard.hasPrimaryClip()) {
                Log.d(ContentValues.TAG, "PasteText");

            } else if (clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {

                ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains(strName)) {
                    etText.setText(item.getText().toString());
                }
            } else {
                // For an item that carries no text, getText returns null and toString throws. The
                // catch below then leaves the field empty.
                if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains(strName)) {
                    etText.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                } else {
                    Log.d("ROBIN", "else: ");
                }
            }
        } catch (Exception e) {
            Log.d("ROBIN", "Exception: " + e.getMessage());
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {

        // Every back press increments the shared click counter, even when no ad follows.
        ADSConstant.btn_click++;

        // An interstitial is tried when the back-ad switch is "true" and either start_admob has
        // reached AD_SECOND or btn_click has reached the configured click count. For example, with
        // a click count of 3 and start_admob below AD_SECOND, the first two presses navigate
        // directly and the third goes through loadadmobad. Dismissing that ad resets btn_click to
        // 0.
        if (Constant.getinter_Back(FaceBookActivity.this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(FaceBookActivity.this)) {
                loadadmobad(DownloaderActivity.class);
            } else {
                if (ADSConstant.btn_click >= Constant.getButton_click_no(FaceBookActivity.this)) {
                    loadadmobad(DownloaderActivity.class);
                } else {
                    Constant.CallIntent(FaceBookActivity.this, DownloaderActivity.class);
                }
            }
        } else {
            Constant.CallIntent(FaceBookActivity.this, DownloaderActivity.class);
        }
    }
}
