/*
 * Third page of a hint sequence: it shows a small native ad and offers exits forward to
 * Start_Activity or HomeActivity, straight to HomeActivity, or back to Hint2_Activity, and each
 * exit started through the local CallIntent or the forward button records the guide as seen with
 * Constant.setguide. On the back button, the shared ADSConstant counters and stored settings
 * decide whether an interstitial from the first ad unit is loaded. If that unit fails,
 * loadAdexadmobads tries the second unit, and the screen changes on dismissal, on failure, or when
 * the screen is no longer started. The static helpers fill Constant's shared native ad slots the
 * same way: first unit, then second unit, and nothing when the slot is already filled.
 */
package com.pelvavex.latestversionapp.Hint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;
import com.pelvavex.latestversionapp.ads.Start_Activity;

public class Hint3_Activity extends AppCompatActivity {

    /**
     * Forward button. It marks the guide as seen, then chooses Start_Activity or HomeActivity from
     * the stored launch flag.
     */
    LinearLayout guide1;
    /**
     * addcontain gets new layout params when no native ad is requested. previous returns to
     * Hint2_Activity with no ad.
     */
    RelativeLayout addcontain,previous;
    /**
     * Shared by both interstitial loaders: each onAdLoaded overwrites it, and it is set to null
     * when an ad shows or a load fails. It is non-null only between loading and showing, or when a
     * loaded ad was kept because the screen had stopped.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * native_detail and banner_native are only handed, as a pair, to Constant.load_Small_NativeAds
     * as the views for the small native ad.
     */
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    /**
     * Shortcut that skips the rest of the hints and goes straight to HomeActivity.
     */
    TextView qureca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in activity_hint4. findViewById returns null for a
        // missing id, and the listener setup that follows would then throw.
        setContentView(R.layout.activity_hint4);

        guide1=findViewById(R.id.guide1);
        addcontain=findViewById(R.id.addcontain);
        previous=findViewById(R.id.previous);
        native_detail=findViewById(R.id.native_detail);
        banner_native=findViewById(R.id.banner_native);
        qureca=findViewById(R.id.qureca);

        // Constant.setguide is written here and again inside CallIntent, so the flag is set twice
        // before HomeActivity starts.
        qureca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.setguide(Hint3_Activity.this, true);
                CallIntent(HomeActivity.class);
            }
        });


        guide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is saved before either activity starts. The launch value is compared to
                // "true" ignoring case, so "TRUE" also leads to Start_Activity and any other value
                // leads to HomeActivity.
                Constant.setguide(Hint3_Activity.this, true);
                if (Constant.getis_launch(Hint3_Activity.this).equalsIgnoreCase("true")) {
                    startActivity(new Intent(Hint3_Activity.this, Start_Activity.class));
                } else {
                    startActivity(new Intent(Hint3_Activity.this, HomeActivity.class));
                }
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back uses the local CallIntent, so even the previous button stores the
                // guide flag as true.
                CallIntent(Hint2_Activity.class);
            }
        });

        // Runs after all views are bound, because it writes into native_detail, banner_native and
        // addcontain.
        bignative();
    }

    /**
     * Requests the small native ad only when the device is online, the ad status is "on" in any
     * letter case, and a small native id is stored. If it is offline or the status is anything
     * else, the ad container is resized instead. With the status on but an empty id, nothing
     * changes on screen.
     */
    public void bignative(){
        if (Constant.isOnline(Hint3_Activity.this)) {
            if (Constant.getAD_STATUS(Hint3_Activity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(Hint3_Activity.this)) {
                    if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {
                        // Calls the loader, clears the shared small native slot, then calls it
                        // again. Setting Constant.GoogleNativeSmall to null also lets the null
                        // guard in loadMedium_NativeAds pass on its next call.
                        Constant.load_Small_NativeAds(this,native_detail,banner_native);
                        Constant.GoogleNativeSmall=null;
                        Constant.load_Small_NativeAds(this,native_detail,banner_native);
                    }
                }
            }else {
                // Gives addcontain full width and content height in place of whatever size its
                // layout set.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        }else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }

    }

    /**
     * Shows a non-cancelable loading dialog, loads an interstitial from the first unit, and opens
     * navactivity once the ad closes. A load failure or show failure hands over to
     * loadAdexadmobads. Offline, ads off, or an empty unit id each open navactivity at once
     * without a dialog.
     */
    public void loadadmobad(final Class<?> navactivity) {

        if (Constant.isOnline(Hint3_Activity.this)) {
            if (Constant.getAD_STATUS(Hint3_Activity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(Hint3_Activity.this).equals("")) {
                    final Dialog dialog = new Dialog(Hint3_Activity.this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.adload_dialog, null));
                    // Not cancelable, so the user cannot dismiss the dialog while the load is
                    // pending. Only the callbacks below close it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The transparent background is set after show(), once the dialog's window is
                    // in use.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(Hint3_Activity.this, Constant.getinter_OTHER(Hint3_Activity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    // This flag is set on load and cleared in
                                    // onAdDismissedFullScreenContent, or at once when the ad
                                    // cannot be shown below.
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();

                                    // The ad is shown only while this screen is at least started.
                                    // If loading finishes after the user has left, it is kept in
                                    // mInterstitialAd unshown and navactivity opens at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(Hint3_Activity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        CallIntent(navactivity);
                                    }
                                    // The callback is attached after show() or after the early
                                    // navigation. It only fires for an ad that is actually shown,
                                    // so a kept, unshown ad never triggers it.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                            // Posts the reset and the navigation to the UI thread,
                                            // so startActivity runs there whatever thread the
                                            // callback arrives on.
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    ADSConstant.isintertial_loaded = false;
                                                    // Both back-button counters restart from zero only
                                                    // after an ad has been watched and closed. If every
                                                    // load fails, they keep counting, and the next back
                                                    // press qualifies again.
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    CallIntent(navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // The dialog was already dismissed in onAdLoaded, so
                                            // this call has no further effect. Control then moves
                                            // to the second unit.
                                            dialog.dismiss();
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
                                    // Handle the error
                                    super.onAdFailedToLoad(loadAdError);
                                    mInterstitialAd = null;
                                    // The dialog is closed before the fallback, because
                                    // loadAdexadmobads shows no dialog of its own and the old one
                                    // would otherwise stay on screen.
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);

                                }
                            });

                } else {
                    // Each failed gate in this chain navigates directly, so the user is never left
                    // on this screen without a transition.
                    CallIntent(navactivity);
                }
            } else {
                CallIntent(navactivity);
            }
        } else {
            CallIntent(navactivity);
        }
    }


    /**
     * Second-unit fallback with no loading dialog. It is the end of the chain: a failed load or a
     * failed show here opens navactivity instead of trying again.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {

        if (Constant.isOnline(Hint3_Activity.this)) {
            if (Constant.getAD_STATUS(Hint3_Activity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(Hint3_Activity.this).equals("")) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(Hint3_Activity.this,Constant.getAdex_inter_Other(Hint3_Activity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;

                                    // Same rule as the first loader: show the ad only while the
                                    // screen is at least started, otherwise clear the flag and
                                    // navigate at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(Hint3_Activity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        CallIntent(navactivity);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    CallIntent(navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // Unlike the first loader, a show failure here does
                                            // not reset isintertial_loaded or the counters. It
                                            // only moves on.
                                            CallIntent(navactivity);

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
                                    // Load failure on the second unit is final, and the user goes
                                    // straight to navactivity.
                                    CallIntent(navactivity);

                                }
                            });

                } else {
                    CallIntent(navactivity);
                }
            } else {
                CallIntent(navactivity);
            }
        } else {
            CallIntent(navactivity);
        }
    }

    /**
     * Every navigation that goes through this helper stores the guide flag as true first. The new
     * activity is started on top, and this screen is not finished here.
     */
    private void CallIntent(Class<?> navactivity) {
        Constant.setguide(Hint3_Activity.this, true);
        startActivity(new Intent(Hint3_Activity.this, navactivity));

    }

    /**
     * Preloads a big native ad into the static slot Constant.GoogleNativeBig for later use by any
     * screen. A failure clears the slot and tries the second unit.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        // The guard only checks the slot. A second call made while a load is still in progress,
        // with the slot still null, starts another request.
        if (Constant.GoogleNativeBig == null) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                            Log.e("NativeAd.....", "admob Loading: ");
                            Constant.GoogleNativeBig = unifiedNativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            // Hands off to the second big-native unit. That loader has no further
                            // fallback, so two failures leave the slot null.
                            loadAdexBig_NativeAds(activity);
                            Log.e("NativeAd.....", "admob onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }

    }


    /**
     * Second-unit big native loader, reached from loadBig_NativeAds on failure. It stops at its
     * own failure and logs it.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                            Log.e("NativeAd.....", "adex Loading: ");
                            Constant.GoogleNativeBig = unifiedNativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            Log.e("NativeAd.....", "adex onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same pattern as loadBig_NativeAds, but for Constant.GoogleNativeSmall with the small native
     * unit id.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                            Log.e("NativeAd.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = unifiedNativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            // Falls back to the second small-native unit. That loader's failure is
                            // final, so the slot stays null.
                            loadAdexMedium_NativeAds(activity);
                            Log.e("NativeAd.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Second-unit small native loader, used only after the first unit fails.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                            Log.e("NativeAd.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = unifiedNativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("NativeAd.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * Counts the press, then decides between an interstitial and a direct move to Hint2_Activity.
     * Example: with an ad-second threshold of 30, start_admob at 10, a click threshold of 3 and
     * btn_click at 2, the press raises btn_click to 3, the time check fails, 3 >= 3 passes, and
     * loadadmobad runs.
     */
    @Override
    public void onBackPressed() {
            ADSConstant.btn_click++;
            // The back interstitial is used only when this setting is "true" in any letter case.
            // Any other value goes straight to Hint2_Activity, but the click is still counted.
            if (Constant.getinter_Back(Hint3_Activity.this).equalsIgnoreCase("true")) {
                // The counter check comes first. Once start_admob reaches the configured seconds,
                // every back press loads an ad regardless of the click count.
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(Hint3_Activity.this)) {
                    loadadmobad(Hint2_Activity.class);
                } else {
                    if (ADSConstant.btn_click >= Constant.getButton_click_no(Hint3_Activity.this)) {
                        loadadmobad(Hint2_Activity.class);
                    }else{
                        // This path uses Constant.CallIntent, not the local helper, so it does not
                        // go through this class's setguide call.
                        Constant.CallIntent(Hint3_Activity.this, Hint2_Activity.class);
                    }
                }
            } else {
                Constant.CallIntent(Hint3_Activity.this, Hint2_Activity.class);
            }
    }
}
