/*
 * Shows a grid of folder tiles. Each tap records the chosen folder name in a static field, then
 * opens ShowCreationActivity, either directly or behind an interstitial ad. The ad is tried when
 * either of the shared ADSConstant counters passes its configured threshold. loadadmobad tries the
 * primary interstitial unit while a blocking dialog is shown, and hands any failure to
 * loadAdexadmobads, which tries the second unit and navigates directly if anything fails. The back
 * button goes to HomeActivity through the same gating. bignative fills the native ad containers
 * when the ad status is "on"; the static native loaders cache their ads in Constant fields and use
 * the same primary-then-fallback pattern.
 */
package com.pelvavex.latestversionapp.Creation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class CreationActivity extends AppCompatActivity {
    /**
     * Folder tiles; each click handler below differs only in the value it writes to foldername.
     */
    RelativeLayout fb,twitter,tiktok,roposo,moj,whtsapp,trending;
    ImageView back;
    /**
     * Holds the interstitial from the time it loads until it is shown; it is nulled on show and on
     * load failure.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so it is shared by every instance of this class; each tile click overwrites it
     * before navigating, and its starting value is "Facebook".
     */
    public static String foldername="Facebook";
    RelativeLayout addcontain;
    /**
     * native_detail and banner_native are passed to Constant.load_Small_NativeAds in bignative;
     * addcontain has its layout params reset when no ad is requested.
     */
    private FrameLayout native_detail;
    private LinearLayout banner_native;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        fb=findViewById(R.id.fb);
        twitter=findViewById(R.id.twitter);
        tiktok=findViewById(R.id.tiktok);
        roposo=findViewById(R.id.roposo);
        moj=findViewById(R.id.moj);
        whtsapp=findViewById(R.id.whtsapp);
        trending=findViewById(R.id.trending);
        back=findViewById(R.id.back);
        addcontain=findViewById(R.id.addcontain);
        native_detail=findViewById(R.id.native_detail);
        banner_native=findViewById(R.id.banner_native);

        // Routes through onBackPressed, so the back arrow gets the same ad gating and HomeActivity
        // navigation as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The click counter is raised before the checks, so the click that reaches the threshold
        // is the one that triggers the ad. Example: with a button_click_no of 3 and btn_click at
        // 2, this click makes it 3, and 3 >= 3 calls loadadmobad. The start_admob check is tested
        // first and wins on its own. Both counters are reset only when a shown ad is dismissed.
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldername="Facebook";
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob>=Constant.getAD_SECOND(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else if (ADSConstant.btn_click >= Constant.getButton_click_no(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else {
                    Constant.CallIntent(CreationActivity.this, ShowCreationActivity.class);
                }
            }
        });
        // Same gating as the Facebook tile, with the folder set to "Twitter".
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldername="Twitter";
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob>=Constant.getAD_SECOND(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else if (ADSConstant.btn_click >= Constant.getButton_click_no(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else {
                    Constant.CallIntent(CreationActivity.this, ShowCreationActivity.class);
                }
            }
        });
        // Same gating, with the folder set to "Mitron".
        tiktok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldername="Mitron";
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob>=Constant.getAD_SECOND(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else if (ADSConstant.btn_click >= Constant.getButton_click_no(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else {
                    Constant.CallIntent(CreationActivity.this, ShowCreationActivity.class);
                }
            }
        });
        // Same gating, with the folder set to "Rizzle".
        roposo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldername="Rizzle";
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob>=Constant.getAD_SECOND(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else if (ADSConstant.btn_click >= Constant.getButton_click_no(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else {
                    Constant.CallIntent(CreationActivity.this, ShowCreationActivity.class);
                }
            }
        });
        // Same gating, with the folder set to "Moj".
        moj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldername="Moj";
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob>=Constant.getAD_SECOND(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else if (ADSConstant.btn_click >= Constant.getButton_click_no(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else {
                    Constant.CallIntent(CreationActivity.this, ShowCreationActivity.class);
                }
            }
        });

        // Same gating, with the folder set to "Whatsapp".
        whtsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldername="Whatsapp";
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob>=Constant.getAD_SECOND(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else if (ADSConstant.btn_click >= Constant.getButton_click_no(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else {
                    Constant.CallIntent(CreationActivity.this, ShowCreationActivity.class);
                }
            }
        });

        // Same gating, with the folder set to "Trending".
        trending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldername="Trending";
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob>=Constant.getAD_SECOND(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else if (ADSConstant.btn_click >= Constant.getButton_click_no(CreationActivity.this)) {
                    loadadmobad(ShowCreationActivity.class);
                }else {
                    Constant.CallIntent(CreationActivity.this, ShowCreationActivity.class);
                }
            }
        });

        // Runs after all findViewById calls, because it needs native_detail, banner_native and
        // addcontain to be bound.
        bignative();
    }

    /**
     * Loads a native ad into the shared Constant.GoogleNativeSmall cache and does nothing if an ad
     * is already cached. On failure it clears the cache and tries the fallback unit. Nothing is
     * shown here; the ad is only stored.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Kavya.....", "admob Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    // Falls back to the second ad unit. That loader checks the same cache, which
                    // was just set to null, so it always issues its request.
                    loadAdexMedium_NativeAds(activity);
                    Log.e("Kavya.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fallback loader for the small native cache. A failure here only clears the cache and logs,
     * with no further retry.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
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


    /**
     * Requests ads only when the device is online, the ad status is "on" and the small native unit
     * id is non-empty. In both the offline case and the ads-off case, addcontain is given
     * match-parent width and wrap-content height instead. When online with ads on but an empty
     * unit id, nothing is changed.
     */
    public void bignative()
    {
        if(Constant.isOnline(CreationActivity.this))//Internet
        {
            if(Constant.getAD_STATUS(CreationActivity.this).equalsIgnoreCase("on"))
            {
                if (Constant.isOnline(CreationActivity.this)) {
                    if (!Constant.getsmallnative(CreationActivity.this).equalsIgnoreCase("")) {
                        Constant.load_Small_NativeAds(CreationActivity.this, native_detail, banner_native);
                        Constant.GoogleNativeSmall = null;
                        Constant.load_Small_NativeAds(CreationActivity.this, native_detail, banner_native);
                    }
                }
            }else
            {
                // The LayoutParams object is created for each call and sets only width and height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        }else
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }
    }

    /**
     * Tries to show the primary interstitial, then opens navactivity. When offline, with ad status
     * not "on", or with an empty unit id, it navigates at once. Otherwise a loading dialog blocks
     * the screen, and load or show failures are passed on to loadAdexadmobads instead of
     * navigating from here.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(CreationActivity.this))/* Network*/ {
            if (Constant.getAD_STATUS(CreationActivity.this).equalsIgnoreCase("on"))/*ADmaobstatus*/ {
                if (!Constant.getinter_OTHER(CreationActivity.this).equals("") ){
                    final Dialog dialog = new Dialog(CreationActivity.this);
                    LayoutInflater infalter = LayoutInflater.from(CreationActivity.this);
                    View view = infalter.inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(view);
                    // Not cancelable, so the user cannot dismiss the dialog and act while the load
                    // is pending; every callback below dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();

                    // Called after show(), so the dialog window already exists when its background
                    // is made transparent.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(CreationActivity.this,
                            Constant.getinter_OTHER(CreationActivity.this),
                            adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    // Marks an interstitial as loaded; it is cleared again on
                                    // dismissal, or at once when the ad is not shown.
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();
                                    // The ad is shown only while the activity is at least STARTED,
                                    // for example not after the user has left it during the load.
                                    // Otherwise it skips the ad and navigates straight away.
                                    if (CreationActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(CreationActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(CreationActivity.this, navactivity);
                                    }
                                    // The callback is attached after show() is called. The dismiss
                                    // handler is the only path in this method that navigates after
                                    // a shown ad.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            //Navigate user
                                            runOnUiThread(new Runnable() {
                                                // Resetting both counters to 0 restarts the gating,
                                                // so the next ad needs the full click count or
                                                // start_admob threshold again.
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;

                                                    Constant.CallIntent(CreationActivity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // The dialog was already dismissed in onAdLoaded; this
                                            // call repeats it before handing over to the fallback
                                            // unit.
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
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Handle the error
                                    super.onAdFailedToLoad(loadAdError);

                                    // Dismisses the blocking dialog and retries with the second
                                    // unit, which takes over the navigation.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);
                                }
                            });
                } else {
                    // No primary interstitial unit is configured, so it navigates without an ad.
                    Constant.CallIntent(CreationActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(CreationActivity.this, navactivity);
            }
        }else/*No Network*/{
            Constant.CallIntent(CreationActivity.this, navactivity);
        }
    }

    /**
     * Second attempt after the primary interstitial fails. There is no dialog, and every failure
     * here ends in a direct navigation to navactivity, so this is the last step of the chain.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(CreationActivity.this))/* Network*/ {
            if (Constant.getAD_STATUS(CreationActivity.this).equalsIgnoreCase("on"))/*ADmaobstatus*/ {
                if (!Constant.getAdex_inter_Other(CreationActivity.this).equals("") ){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(CreationActivity.this,
                            Constant.getAdex_inter_Other(CreationActivity.this),
                            adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    // Same lifecycle guard as in loadadmobad: a backgrounded
                                    // activity skips the ad and navigates.
                                    if (CreationActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(CreationActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(CreationActivity.this, navactivity);
                                    }

                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            //Navigate user
                                            runOnUiThread(new Runnable() {
                                                // The same counter reset as for the primary unit,
                                                // followed by navigation on the UI thread.
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Constant.CallIntent(CreationActivity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // A failure to show navigates directly, with no
                                            // further fallback.
                                            Constant.CallIntent(CreationActivity.this, navactivity);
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
                                    // Handle the error
                                    super.onAdFailedToLoad(loadAdError);

                                    mInterstitialAd = null;
                                    // A load failure also ends the chain with a direct navigation.
                                    Constant.CallIntent(CreationActivity.this, navactivity);
                                }
                            });
                } else {
                    Constant.CallIntent(CreationActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(CreationActivity.this, navactivity);
            }
        }else/*No Network*/{
            Constant.CallIntent(CreationActivity.this, navactivity);
        }
    }


    /**
     * Same cache-then-fallback pattern as loadMedium_NativeAds, but it uses the big native unit
     * and the Constant.GoogleNativeBig slot, skipping the request if that slot is already filled.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Kavya.....", "admob Loading: ");
                    Constant.GoogleNativeBig = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;
                    // The cache was just set to null, so the fallback loader's null check passes
                    // and it requests from the second unit.
                    loadAdexBig_NativeAds(activity);
                    Log.e("Kavya.....", "admob onAdFailedToLoad: " + loadAdError);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fallback for the big native cache. Failure clears it and logs, with no retry.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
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
     * Does not call super, so the back key never just pops this activity; it always goes to
     * HomeActivity, with or without an ad. The click counter is raised even when back ads are off,
     * which brings the next tile's ad closer.
     */
    @Override
    public void onBackPressed() {
        ADSConstant.btn_click++;
        // Back ads are gated by a string flag compared with "true" ignoring case. Any other value,
        // including an empty string, skips the counters and navigates directly.
        if (Constant.getinter_Back(CreationActivity.this).equalsIgnoreCase("true")){
            if (ADSConstant.start_admob>=Constant.getAD_SECOND(CreationActivity.this)) {
                loadadmobad(HomeActivity.class);
            }else if (ADSConstant.btn_click >= Constant.getButton_click_no(CreationActivity.this)) {
                loadadmobad(HomeActivity.class);
            }else {
                Constant.CallIntent(CreationActivity.this,HomeActivity.class);
            }
        }
        else {
            Constant.CallIntent(CreationActivity.this,HomeActivity.class);
        }
    }
}
