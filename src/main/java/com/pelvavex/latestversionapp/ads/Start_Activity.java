/*
 * Runs a start screen that shows a large native ad, opens HomeActivity from a start button and
 * decides on back press whether to open ExitAppActivity or a RateDialog. It also provides static
 * native-ad preloaders and instance interstitial loaders. Both kinds try a primary ad unit id
 * first and then a second one, and the interstitial loaders always end by opening the given
 * activity. State is shared through the static fields Constant.GoogleNativeBig and
 * Constant.GoogleNativeSmall, the ADSConstant flags and counters, the static isRateShow flag and
 * the instance field mInterstitialAd.
 */
package com.pelvavex.latestversionapp.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

/**
 * Activity whose native preloaders are static and can be called with any Activity, while the
 * interstitial loaders use this instance's lifecycle and field to show the ad and then navigate.
 */
public class Start_Activity extends AppCompatActivity {

    /**
     * Holds "true" only between showing the RateDialog and the next back press, which resets it.
     * It is static, so the value outlives this activity instance for as long as the process lives.
     */
    public static String isRateShow = "false";
    /**
     * Container whose layout params are replaced in bignative when no native ad is requested.
     */
    RelativeLayout  addcontain;
    RelativeLayout start;
    /**
     * Holds the loaded interstitial from onAdLoaded until onAdShowedFullScreenContent clears it,
     * or is cleared when loading fails.
     */
    private InterstitialAd mInterstitialAd;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    /**
     * Mirrors the back-press count last written to Constant by onBackPressed; the stored value in
     * Constant is what the checks read.
     */
    int exit = 0;

    /**
     * Inflates the layout, wires the start button to HomeActivity and then requests the native ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first2);
        Log.d("ANJALI", "onCreate: ");

        start = findViewById(R.id.start);
        addcontain  = findViewById(R.id.addcontain);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.CallIntent(Start_Activity.this, HomeActivity.class);
            }
        });

        // Both views must be looked up before bignative runs, because bignative passes them to
        // Constant.loadBig_NativeAds.
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        bignative();

    }

    /**
     * Requests the big native ad only when Constant.isOnline is true, the ad status is "on" (in
     * any case) and the big native id is non-empty. When offline or with the status off, it only
     * resets addcontain's layout params. When online and on but with an empty id, it does nothing
     * at all.
     */
    public void bignative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    if (!Constant.getbignative(this).equalsIgnoreCase("")) {
                        Constant.loadBig_NativeAds(this, native_detail, banner_native);
                        Constant.GoogleNativeBig = null;
                        Constant.loadBig_NativeAds(this, native_detail, banner_native);
                    }
                }
            } else {
                // Replaces addcontain's layout params with full width and wrap-content height, so
                // its height follows its content when no ad is requested.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("ANJALI", "onResume: ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("ANJALI", "onStart: ");

    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; any exception is logged and yields false.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nwInfo = cm.getActiveNetworkInfo();
            connected = nwInfo != null  && nwInfo.isAvailable() && nwInfo.isConnected();

            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * Increments and stores the back-press counter on every press, then either opens
     * ExitAppActivity or shows a RateDialog. super is not called, so back never finishes this
     * activity by itself. Example with getrate false and Is_Rating "true", if neither changes:
     * presses 1 to 4 open the exit screen, press 5 shows the dialog, press 6 opens the exit screen
     * and clears the flag, and press 7 shows the dialog again.
     */
    @Override
    public void onBackPressed() {
        // The assignment both updates the field and supplies the new count to Constant.set_exit,
        // so later reads of get_exit see the incremented value.
        Constant.set_exit(this, exit = Constant.get_exit(this) + 1);

        // Checked before the rating rules, so the press right after a shown dialog always goes to
        // the exit screen whatever the count.
        if (isRateShow.equalsIgnoreCase("true")){
            isRateShow="false";
            startActivity(new Intent(this, ExitAppActivity.class));
            return;
        }

        // When getrate is true, the counter and rating setting are ignored and every press opens
        // the exit screen.
        if (Constant.getrate(this)) {
            startActivity(new Intent(this,ExitAppActivity.class));

        } else {
            // Uses >= rather than ==, so the dialog can keep appearing on later presses (5, 7, 9,
            // …), alternating with the exit screen through isRateShow.
            if (Constant.get_exit(this) >= 5) {
                if (Constant.getIs_Rating(this).equalsIgnoreCase("true")) {
                    isRateShow="true";
                    new RateDialog(this, false).show();

                } else {
                    startActivity(new Intent(this,ExitAppActivity.class));
                }
            } else {
                startActivity(new Intent(this,ExitAppActivity.class));
            }
        }
    }

    /**
     * Only caches the ad in Constant.GoogleNativeBig and fills no view. The Activity serves as the
     * context for the loader and for reading the ad unit id. On failure it clears the cache and
     * falls back to loadAdexBig_NativeAds.
     */
    public static void loadBig_NativeAds(Activity act) {
        // Skips the request when an ad is already cached. The field stays null until a load
        // succeeds, so a call made while a request is pending starts another one.
        if (Constant.GoogleNativeBig == null) {

            new AdLoader.Builder(act, Constant.getbignative(act))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {
                            Log.e("Urvashi.....", "admob Loading: ");
                            Constant.GoogleNativeBig = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeBig = null;
                            // Hands off to the second ad unit id; that method does not retry
                            // further, so the chain ends after two attempts.
                            loadAdexBig_NativeAds(act);
                            Log.e("Urvashi.....", "admob onAdFailedToLoad: " + adError);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Second and last step of the big native chain, using the Adex big native id. A failure here
     * leaves Constant.GoogleNativeBig null with no further request.
     */
    public static void loadAdexBig_NativeAds(Activity act) {
        if (Constant.GoogleNativeBig == null) {

            new AdLoader.Builder(act, Constant.getAdex_Big_Native(act))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {
                            Log.e("Urvashi.....", "adex Loading: ");
                            Constant.GoogleNativeBig = nativeAd;

                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeBig = null;
                            Log.e("Urvashi.....", "adex onAdFailedToLoad: " + adError);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Same two-step pattern as loadBig_NativeAds, but it caches into Constant.GoogleNativeSmall
     * using the small native id and falls back to loadAdexMedium_NativeAds.
     */
    public static void loadMedium_NativeAds(Activity act) {
        if (Constant.GoogleNativeSmall == null) {

            new AdLoader.Builder(act, Constant.getsmallnative(act))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {
                            Log.e("Urvashi.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeSmall = null;
                            loadAdexMedium_NativeAds(act);
                            Log.e("Urvashi.....", "admob Medium onAdFailedToLoad: " + adError);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Last step of the small native chain: success fills Constant.GoogleNativeSmall and failure
     * leaves it null with no retry.
     */
    public static void loadAdexMedium_NativeAds(Activity act) {
        if (Constant.GoogleNativeSmall == null) {

            new AdLoader.Builder(act, Constant.getAdex_Small_Native(act))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {
                            Log.e("Urvashi.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("Urvashi.....", "adex Medium onAdFailedToLoad: " + adError);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Shows an interstitial before opening navactivity. If offline, the status is not "on" or the
     * inter_OTHER id is empty, it opens navactivity at once. Otherwise it shows a blocking loading
     * dialog, loads the ad and, after the ad is dismissed, opens navactivity. A load or show
     * failure passes control to loadAdexadmobads, which tries the second id.
     */
    public void loadadmobad(Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {
                    // The dialog cannot be cancelled with back, so the user waits until a load
                    // callback dismisses it.
                    Dialog dialog = new Dialog(this);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.show();
                    // A transparent window background leaves only the inflated adload_dialog
                    // layout visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // Marks an interstitial as loaded in the shared ADSConstant flag until
                            // it is shown and dismissed, or skipped because the screen is in the
                            // background.
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();

                            // The ad is shown only while the activity is at least STARTED, so an
                            // ad that arrives while the screen is in the background is not shown,
                            // and navactivity opens at once.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Start_Activity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(Start_Activity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    // The dismissal callback hands its work to the main thread, so
                                    // the flag resets and the activity start run there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clears the shared loaded flag and sets both
                                            // ADSConstant counters back to zero before navigating,
                                            // so the next ad cycle starts from a fresh state.
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(Start_Activity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    // A show failure on the primary ad does not navigate directly;
                                    // it retries with the second ad unit id, and that method
                                    // always ends in navigation.
                                    loadAdexadmobads(navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Don't forget to set the ad reference to null so you
                                    // don't show the ad a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Drops any previous reference and closes the dialog before falling
                            // back, because loadAdexadmobads shows no loading dialog of its own.
                            mInterstitialAd = null;
                            dialog.dismiss();
                            loadAdexadmobads(navactivity);
                        }
                    });
                } else {
                    // Each unmet precondition (empty id here, then status off, then offline) skips
                    // ads and opens navactivity directly.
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
     * Second stage of the interstitial chain for the inter_OTHER slot, using the Adex id and no
     * loading dialog. On every outcome (shown then dismissed, failed to show, failed to load, or a
     * precondition not met) it ends by opening navactivity.
     */
    public void loadAdexadmobads(Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            // Same background check as the first stage: the ad is shown only while
                            // the activity is at least STARTED, otherwise it is skipped and
                            // navactivity opens.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Start_Activity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(Start_Activity.this, navactivity);
                            }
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
                                            Constant.CallIntent(Start_Activity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    // No further fallback exists at this stage, so a show failure
                                    // goes straight to navactivity.
                                    Constant.CallIntent(Start_Activity.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Don't forget to set the ad reference to null so you
                                    // don't show the ad a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            // A load failure at the last stage goes straight to navactivity.
                            Constant.CallIntent(Start_Activity.this, navactivity);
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
     * Start-slot version of loadadmobad. It uses the inter_start id with the loading dialog and
     * falls back to loadstartAdexadmobads. It shares the preconditions, dialog handling and
     * ADSConstant resets of the other slot.
     */
    public void loadstartadmobad(Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_start(this).equals("")) {
                    Dialog dialog = new Dialog(this);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_start(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // Shows the ad only while the activity is at least STARTED. Otherwise
                            // it clears the loaded flag and opens navactivity without the ad.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Start_Activity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(Start_Activity.this, navactivity);
                            }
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
                                            Constant.CallIntent(Start_Activity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    // A show failure moves on to the Adex start id instead of
                                    // navigating here.
                                    loadstartAdexadmobads(navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Don't forget to set the ad reference to null so you
                                    // don't show the ad a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clears the reference and the dialog before the second-stage attempt,
                            // which runs without a dialog.
                            mInterstitialAd = null;
                            dialog.dismiss();
                            loadstartAdexadmobads(navactivity);

                        }
                    });

                } else {
                    // An empty start id, the ad status not "on" or no connection all open
                    // navactivity without an ad.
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
     * Final stage of the start chain, using the Adex start id. Like loadAdexadmobads, every
     * outcome ends with navactivity being opened, and it does no further retries.
     */
    public void loadstartAdexadmobads(Class<?> navactivity) {

        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_START(this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_START(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            // The same STARTED check decides between showing the ad and navigating
                            // at once.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Start_Activity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(Start_Activity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Resets the shared loaded flag and counters after the
                                            // ad closes, then navigates.
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(Start_Activity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    // No retry remains, so a show failure opens navactivity
                                    // directly.
                                    Constant.CallIntent(Start_Activity.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Don't forget to set the ad reference to null so you
                                    // don't show the ad a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            // A load failure at this last stage opens navactivity without an ad.
                            Constant.CallIntent(Start_Activity.this, navactivity);
                        }
                    });
                } else {
                    // Unmet preconditions here also open navactivity directly, without an ad.
                    Constant.CallIntent(this, navactivity);
                }
            } else {
                Constant.CallIntent(this, navactivity);
            }
        } else {
            Constant.CallIntent(this, navactivity);
        }
    }

}
