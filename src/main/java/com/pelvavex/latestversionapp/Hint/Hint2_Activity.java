/*
 * Second screen of the hint sequence. qureca and guide1 set the guide flag and then open
 * HomeActivity or Hint3_Activity, while previous returns to Hint1_Activity without setting it. On
 * creation it requests the small native ad through Constant when online, ads are "on" and an ID is
 * set. Back increments the shared ADSConstant.btn_click counter. When back interstitials are
 * enabled and a threshold is met, the return to Hint1_Activity first passes through a two-tier
 * interstitial chain: the primary ID behind a loading dialog, then the Adex ID. Every path of that
 * chain ends by opening the target.
 */
package com.pelvavex.latestversionapp.Hint;

import android.app.Activity;
import android.app.Dialog;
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

public class Hint2_Activity extends AppCompatActivity {
    /**
     * Declared as LinearLayout here, so the view with id guide1 in activity_hint2 must be of that
     * type or the assignment from findViewById throws a ClassCastException.
     */
    LinearLayout guide1;
    RelativeLayout previous;
    TextView qureca;
    /**
     * Latest loaded interstitial of either tier. It is set to null once shown or when a load
     * fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Native ad area; it is resized only in the branches where ads are off or the device is
     * offline.
     */
    RelativeLayout addcontain;
    private LinearLayout banner_native;
    private LinearLayout banner_container;
    private FrameLayout native_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint2);
        guide1 = findViewById(R.id.guide1);
        banner_container = findViewById(R.id.banner_container);
        addcontain = findViewById(R.id.addcontain);
        previous = findViewById(R.id.previous);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);

        qureca = findViewById(R.id.qureca);
        qureca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.setguide(Hint2_Activity.this, true);
                Constant.CallIntent(Hint2_Activity.this, HomeActivity.class);
            }
        });
        guide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.setguide(Hint2_Activity.this, true);
                Constant.CallIntent(Hint2_Activity.this, Hint3_Activity.class);
            }
        });
        // Goes back by starting Hint1_Activity directly. It does not set the guide flag and skips
        // the counter and ad gate that the system back press goes through.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.CallIntent(Hint2_Activity.this, Hint1_Activity.class);
            }
        });
        // Runs after all views are looked up, since it passes native_detail and banner_native to
        // Constant and may resize addcontain.
        bignative();
    }

    /**
     * Uses the same gates as Hint1_Activity.bignative. But when ads are on and the small native ID
     * is empty, no branch runs, so addcontain keeps the layout it was inflated with.
     */
    public void bignative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this) && !Constant.getsmallnative(this).equalsIgnoreCase("")) {
                    Constant.load_Small_NativeAds(this, native_detail, banner_native);
                    // The shared cached native ad is cleared between the two load calls, so the
                    // second one starts with Constant.GoogleNativeSmall null.
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Small_NativeAds(this, native_detail, banner_native);
                }
            } else {
                // With ads off or no connection, addcontain gets MATCH_PARENT width and
                // WRAP_CONTENT height.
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

    /**
     * Called from onBackPressed with Hint1_Activity as the target. It tries the getinter_OTHER ID
     * behind a non-cancelable dialog and hands over to loadAdexadmobads if that ad fails to load
     * or show. When offline, when ads are not "on" or when the ID is empty, it opens the target
     * with no ad.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {

            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {
                    // The user cannot dismiss this dialog; only the load callbacks close it.
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.adload_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    // Shared flag for a pending interstitial. It is cleared on
                                    // dismissal or when the ad is not shown.
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();

                                    // The ad is shown only while the screen is at least STARTED.
                                    // Otherwise it is kept but never shown, and this callback
                                    // opens navactivity at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                                        mInterstitialAd.show(Hint2_Activity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(Hint2_Activity.this, navactivity);
                                    }

                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            // The counters reset only here, after a shown ad
                                            // closes. For example, with Button_click_no 3 and
                                            // start_admob below AD_SECOND, btn_click restarts at
                                            // 0, so the next two back presses navigate directly
                                            // and the third loads an ad again.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Constant.CallIntent(Hint2_Activity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            dialog.dismiss();
                                            // Falls back to the Adex tier for the same target
                                            // instead of navigating here.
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
                                    // Clears any earlier ad before the Adex attempt, which opens
                                    // the target itself whether it succeeds or fails.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);
                                }
                            });
                } else {
                    // An empty primary ID navigates directly; the Adex tier is not tried.
                    Constant.CallIntent(Hint2_Activity.this, navactivity);
                }

            } else {
                Constant.CallIntent(Hint2_Activity.this, navactivity);
            }

        } else {
            Constant.CallIntent(Hint2_Activity.this, navactivity);
        }

    }


    /**
     * Second tier: same gates as loadadmobad, but with the Adex ID and no dialog. Any failure here
     * ends in direct navigation, with no further retry.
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
                                    // Marks an Adex interstitial as loaded; the same flag is
                                    // cleared below if the screen is not started.
                                    ADSConstant.isintertial_loaded = true;
                                    // If the load completes in the background, the ad is held but
                                    // never shown, and navactivity opens at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                                        mInterstitialAd.show(Hint2_Activity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(Hint2_Activity.this, navactivity);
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
                                                    // Same reset as the primary tier: both counters
                                                    // return to 0 before the target opens.
                                                    Constant.CallIntent(Hint2_Activity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // Last tier, so a show failure opens the target rather
                                            // than retrying.
                                            Constant.CallIntent(Hint2_Activity.this, navactivity);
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
                                    // A failed Adex load ends the chain by opening navactivity
                                    // directly.
                                    Constant.CallIntent(Hint2_Activity.this, navactivity);
                                }
                            });
                } else {
                    Constant.CallIntent(Hint2_Activity.this, navactivity);

                }
            } else {
                Constant.CallIntent(Hint2_Activity.this, navactivity);
            }

        } else {
            Constant.CallIntent(Hint2_Activity.this, navactivity);
        }

    }

    /**
     * Preloads a native ad into the shared Constant.GoogleNativeSmall only while that slot is
     * empty, so an ad already stored there blocks new loads. On failure it clears the slot and
     * retries with the Adex small native ID.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getsmallnative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {
                            Log.e("Alina.....", "admob Medium Loading: ");
                            // Stores the ad without rendering it; other code reads it from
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
     * Adex fallback for the native preload. A failure clears the shared slot and logs, with no
     * further retry.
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

    /**
     * The press is counted before the checks, so the current press can reach the threshold.
     * Interstitials on back apply only when inter_Back equals "true" ignoring case. An ad is
     * loaded if start_admob has reached AD_SECOND or btn_click has reached Button_click_no. For
     * example, with Button_click_no 3 and start_admob below AD_SECOND, presses 1 and 2 open
     * Hint1_Activity at once and press 3 loads the ad first.
     */
    @Override
    public void onBackPressed() {
        ADSConstant.btn_click++;

        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            // Either threshold alone is enough, and both branches call the same loader with
            // Hint1_Activity as the target.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(Hint1_Activity.class);
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobad(Hint1_Activity.class);
            } else {
                Constant.CallIntent(Hint2_Activity.this, Hint1_Activity.class);
            }
        } else {
            // btn_click was already incremented above, so the count keeps growing even while back
            // interstitials are disabled.
            Constant.CallIntent(Hint2_Activity.this, Hint1_Activity.class);
        }

    }
}
