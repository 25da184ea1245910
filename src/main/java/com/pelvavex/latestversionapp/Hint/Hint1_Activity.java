/*
 * First screen of the hint sequence. Its two buttons set the guide flag through Constant.setguide
 * and then open either HomeActivity or Hint2_Activity. On creation it asks Constant to fill a
 * small native ad slot when the device is online, ads are "on" and a small native ID is set;
 * otherwise it resizes addcontain to wrap its content. Back leaves the app for the launcher. The
 * interstitial methods chain two ad IDs: the primary one behind a blocking dialog, then the Adex
 * one. The static native loaders share Constant.GoogleNativeSmall with other code and only load
 * into it while it is empty.
 */
package com.pelvavex.latestversionapp.Hint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

public class Hint1_Activity extends AppCompatActivity {

    /**
     * Tapping this moves forward to Hint2_Activity, while qureca jumps straight to HomeActivity.
     */
    RelativeLayout guide1;
    TextView qureca;
    /**
     * Holds the interstitial from the latest successful load of either tier. It is set to null
     * once that ad is shown or when a load fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Container for the native ad area; it is only touched in the branches that request no native
     * ad, where it is resized.
     */
    RelativeLayout addcontain;
    private LinearLayout banner_native;
    private FrameLayout native_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hint1_activity);
        guide1 = findViewById(R.id.guide1);
        qureca = findViewById(R.id.qureca);
        addcontain = findViewById(R.id.addcontain);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        // Both buttons set the guide flag before navigating, so leaving by either route records it
        // the same way.
        qureca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.setguide(Hint1_Activity.this, true);
                Constant.CallIntent(Hint1_Activity.this, HomeActivity.class);
            }
        });
        guide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.setguide(Hint1_Activity.this, true);
                Constant.CallIntent(Hint1_Activity.this, Hint2_Activity.class);
            }
        });
        // Must run after the findViewById calls above, because it passes native_detail and
        // banner_native to Constant and may resize addcontain.
        bignative();
    }

    /**
     * Checks three gates in order: connectivity, an AD_STATUS of "on" in any letter case, and a
     * non-empty small native ID. Passing all three hands the two ad views to
     * Constant.load_Small_NativeAds. Failing any one gives addcontain MATCH_PARENT width and
     * WRAP_CONTENT height instead.
     */
    public void bignative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {
                    Constant.load_Small_NativeAds(this, native_detail, banner_native);
                    // The shared cached native ad is cleared between the two calls, so the second
                    // call runs with Constant.GoogleNativeSmall set to null.
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Small_NativeAds(this, native_detail, banner_native);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    addcontain.setLayoutParams(params);
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            addcontain.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the launcher rather than to a previous screen. finishAffinity then
        // finishes this activity and those below it in the task that share its affinity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finishAffinity();
    }


    /**
     * Shows an interstitial before opening navactivity. The getinter_OTHER ID is tried first,
     * behind a dialog the user cannot cancel. If that ad fails to load or to show,
     * loadAdexadmobads tries the Adex ID. Each path ends in Constant.CallIntent to navactivity:
     * after the ad is dismissed, after the last failure, or at once when offline, when ads are not
     * "on" or when the ID is empty.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {

            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

                if (!Constant.getinter_OTHER(this).equals("")) {

                    // The dialog is non-cancelable, so it stays up until a load callback dismisses
                    // it.
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.adload_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    // A transparent window background leaves only the inflated adload_dialog
                    // content visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    // Shared flag marking a loaded interstitial. It returns to
                                    // false when the ad is dismissed or when the ad is not shown
                                    // because the screen is in the background.
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();

                                    // The ad is shown only while the activity is at least STARTED.
                                    // If the load finishes while the screen is in the background,
                                    // the ad stays in mInterstitialAd unshown, and navactivity
                                    // opens at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                                        mInterstitialAd.show(Hint1_Activity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(Hint1_Activity.this, navactivity);
                                    }

                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            // Navigation and the counter resets are posted with
                                            // runOnUiThread. start_admob and btn_click go back to
                                            // 0 only here, after a shown ad is closed. That
                                            // restarts the counting that
                                            // Hint2_Activity.onBackPressed compares against its
                                            // thresholds.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Constant.CallIntent(Hint1_Activity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            dialog.dismiss();
                                            // Falls back to the Adex interstitial for the same
                                            // target, so navactivity still opens once that second
                                            // attempt ends.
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
                                    // Drops any earlier ad reference before falling back. For
                                    // example, a failed primary load with an Adex ID set starts a
                                    // second load, and if that fails too the target opens
                                    // directly.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);
                                }
                            });
                } else {
                    // With an empty primary ID both tiers are skipped; the Adex ID is never
                    // consulted here.
                    Constant.CallIntent(Hint1_Activity.this, navactivity);
                }
            } else {
                Constant.CallIntent(Hint1_Activity.this, navactivity);
            }
        } else {
            Constant.CallIntent(Hint1_Activity.this, navactivity);
        }

    }


    /**
     * Second tier of the interstitial chain. It uses the same gates as loadadmobad, but with the
     * Adex ID and no loading dialog. It has no further fallback, so a failure to load or show
     * opens navactivity at once.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {

            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

                if (!Constant.getAdex_inter_Other(this).equals("")) {


                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;

                                    // Same lifecycle check as the primary path: a load that
                                    // finishes in the background skips showing the ad and
                                    // navigates straight away.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                                        mInterstitialAd.show(Hint1_Activity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(Hint1_Activity.this, navactivity);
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
                                                    Constant.CallIntent(Hint1_Activity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // Last tier, so a show failure navigates instead of
                                            // retrying.
                                            Constant.CallIntent(Hint1_Activity.this, navactivity);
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
                                    // A failed Adex load ends the chain by opening the target
                                    // directly.
                                    Constant.CallIntent(Hint1_Activity.this, navactivity);
                                }
                            });
                } else {
                    Constant.CallIntent(Hint1_Activity.this, navactivity);
                }
            } else {
                Constant.CallIntent(Hint1_Activity.this, navactivity);
            }
        } else {
            Constant.CallIntent(Hint1_Activity.this, navactivity);
        }

    }

    /**
     * Preloads a native ad into the shared Constant.GoogleNativeSmall without rendering it.
     * Nothing loads while that slot already holds an ad, so a cached ad is kept until other code
     * clears it. On failure the slot is set to null and the Adex small native ID is tried through
     * loadAdexMedium_NativeAds.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getsmallnative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {
                            Log.e("Alina.....", "admob Medium Loading: ");
                            // Only stores the ad; showing it is left to whichever code reads
                            // Constant.GoogleNativeSmall.
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            loadAdexMedium_NativeAds(activity);
                            Log.e("Alina.....", "admob Medium onAdFailedToLoad: " + loadAdError);

                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fallback native loader with the same empty-slot guard. A failure here only clears the slot
     * and logs, with no further retry.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {
                            Log.e("Alina.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("Alina.....", "adex Medium onAdFailedToLoad: " + loadAdError);

                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

}
