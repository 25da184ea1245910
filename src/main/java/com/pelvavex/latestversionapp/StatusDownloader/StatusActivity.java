/*
 * Presents a screen of tiles that each open another screen, sometimes behind an interstitial ad.
 * Every tile tap and every back press increments the shared ADSConstant.btn_click counter. An ad
 * is attempted once either that counter or ADSConstant.start_admob reaches its configured
 * threshold; otherwise navigation is direct. The ad path tries the unit from getinter_OTHER first
 * and falls back to the unit from getAdex_inter_Other, and its branches end by opening the target
 * through Constant.CallIntent. Static helpers fill the shared Constant.GoogleNativeSmall and
 * Constant.GoogleNativeBig slots in the same way, with a primary unit followed by a fallback unit.
 */
package com.pelvavex.latestversionapp.StatusDownloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.pelvavex.latestversionapp.VideoDownloader.FaceBookActivity;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity.InstaStoryActivity;
import com.pelvavex.latestversionapp.StatusDownloader.whatsapp.WhatsappActivty;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

public class StatusActivity extends AppCompatActivity {
    RelativeLayout fb, insta, whtsapp, trending;
    ImageView back;
    /**
     * Container handed to Constant.load_Medium_NativeAds together with native_detail1 when
     * smallnative requests the medium native ad.
     */
    private LinearLayout banner_native1;
    private FrameLayout native_detail1;
    /**
     * Holds the interstitial between a successful load and its display.
     * onAdShowedFullScreenContent and both load-failure callbacks set it back to null.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and make the listener setup throw.
        setContentView(R.layout.activity_status);
        fb = findViewById(R.id.fb);
        insta = findViewById(R.id.insta);
        whtsapp = findViewById(R.id.whtsapp);
        trending = findViewById(R.id.trending);
        back = findViewById(R.id.back);

        native_detail1 = findViewById(R.id.native_detail1);
        banner_native1 = findViewById(R.id.banner_native1);

        // Connectivity is checked only once, at creation. The dialog is not cancelable, so its
        // button is the only way out, and that button opens HomeActivity before dismissing the
        // dialog.
        if (!isConnected()) {
            final Dialog nointernet_dialog = new Dialog(StatusActivity.this);
            nointernet_dialog.setContentView(R.layout.internet_dialog);
            // A transparent window background removes the default dialog frame, so only the
            // inflated internet_dialog layout is drawn.
            nointernet_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            nointernet_dialog.setCancelable(false);
            nointernet_dialog.show();
            RelativeLayout btn_no = nointernet_dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Constant.CallIntent(StatusActivity.this, HomeActivity.class);
                    nointernet_dialog.dismiss();
                }
            });
        }

        // The on-screen back arrow calls onBackPressed, so it passes through the same counter
        // increment and ad gating as the system back action.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Ad gating for a tile: the counter is incremented before the checks. With a click
        // threshold of 3 and btn_click at 2, this tap makes it 3, and 3 >= 3 routes through
        // loadadmobad. The start_admob check runs first and sends the tap to the ad regardless of
        // the click count. In this class both counters are reset only in the ad-dismissal
        // callbacks.
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StatusActivity.this)) {
                    loadadmobad(FaceBookActivity.class);
                } else {
                    if (ADSConstant.btn_click >= Constant.getButton_click_no(StatusActivity.this))
                    {
                        loadadmobad(FaceBookActivity.class);
                    }
                    else {
                        Constant.CallIntent(StatusActivity.this, FaceBookActivity.class);
                    }
                }
            }
        });


        // Same gating as the fb tile, with InstaStoryActivity as the target.
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StatusActivity.this)) {
                    loadadmobad(InstaStoryActivity.class);
                } else {
                    if (ADSConstant.btn_click >= Constant.getButton_click_no(StatusActivity.this))
                    {
                        loadadmobad(InstaStoryActivity.class);
                    }
                    else {
                        Constant.CallIntent(StatusActivity.this, InstaStoryActivity.class);
                    }
                }
            }
        });

        // Same gating as the fb tile, with WhatsappActivty as the target.
        whtsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StatusActivity.this)) {
                    loadadmobad(WhatsappActivty.class);
                } else {
                    if (ADSConstant.btn_click >= Constant.getButton_click_no(StatusActivity.this))
                    {
                        loadadmobad(WhatsappActivty.class);
                    }
                    else {
                        Constant.CallIntent(StatusActivity.this, WhatsappActivty.class);
                    }
                }
            }
        });

        // The native ad request runs on every creation, even while the offline dialog is showing.
        // smallnative performs its own online check through Constant.isOnline.
        smallnative();
    }

    /**
     * Loads the medium native ad into native_detail1 and banner_native1 only when the device is
     * online, the ad status equals "on" in any letter case, and a small native unit id is
     * configured. If any of these checks fails, the containers are left untouched.
     */
    public void smallnative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {
                    Log.d("FINNYYY", "smallnative: ");
                    Constant.load_Medium_NativeAds(this, native_detail1, banner_native1);
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Medium_NativeAds(this, native_detail1, banner_native1);
                }
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports being both available and
     * connected. A null NetworkInfo gives false, and any exception, including one from a missing
     * ConnectivityManager, is logged and also gives false.
     */
    public boolean isConnected() {
        boolean connected;

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                connected = true;
            } else {
                connected = false;
            }

            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    /**
     * Fills the shared GoogleNativeSmall slot from the getsmallnative unit and does nothing if an
     * ad is already cached there. The load is asynchronous, so the slot stays null until
     * onNativeAdLoaded runs, and another call made before then starts a second request.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Tester.....", "admob Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    // On failure, the fallback unit from getAdex_Small_Native is tried. That
                    // fallback does not chain any further, so one call issues at most two
                    // requests.
                    loadAdexMedium_NativeAds(activity);
                    Log.e("Tester.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fallback loader for the small slot. On failure it only clears the slot and logs, which ends
     * the chain with GoogleNativeSmall left null.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Tester.....", "adex Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    Log.e("Tester.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Uses the same two-step scheme for the GoogleNativeBig slot: the primary unit comes from
     * getbignative, and a failure hands off to loadAdexBig_NativeAds.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Tester.....", "admob Loading: ");
                    Constant.GoogleNativeBig = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;
                    loadAdexBig_NativeAds(activity);
                    Log.e("Tester.....", "admob onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Last step of the big-slot chain. A failure here leaves GoogleNativeBig null with no further
     * retry.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Tester.....", "adex Loading: ");
                    Constant.GoogleNativeBig = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;

                    Log.e("Tester.....", "adex onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Primary interstitial path for opening navactivity. If the device is offline, the ad status
     * is not "on", or the getinter_OTHER id is empty, the target opens at once with no ad.
     * Otherwise a non-cancelable progress dialog blocks the screen while the ad loads, and it is
     * dismissed when the load either succeeds or fails.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

                if (!Constant.getinter_OTHER(this).equals("")) {
                    final Dialog progress = new Dialog(this);
                    LayoutInflater inflater = LayoutInflater.from(StatusActivity.this);
                    View dialogView = inflater.inflate(R.layout.adload_dialog, null);
                    progress.setContentView(dialogView);
                    progress.setCancelable(false);
                    progress.show();
                    progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // The callback fires asynchronously after the load finishes. Every load or
                    // show failure hands off to loadAdexadmobads with the same target, so the user
                    // still reaches navactivity through the fallback unit.
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // The flag is raised here and lowered again either when the ad is
                            // dismissed or when it is skipped because the activity is no longer
                            // started.
                            ADSConstant.isintertial_loaded = true;
                            progress.dismiss();
                            // The ad is shown only while the activity is at least STARTED;
                            // otherwise the target opens at once. After a shown ad, navigation is
                            // driven by the full-screen callbacks below, not by this call.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(StatusActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(StatusActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Resetting both counters to 0 means the next ad waits until
                                    // either counter climbs back to its threshold. For example,
                                    // with a click threshold of 3 and start_admob staying below
                                    // its limit, the next two taps navigate directly and the third
                                    // shows an ad. runOnUiThread keeps the static writes and the
                                    // navigation on the main thread.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(StatusActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // A failed show does not navigate directly; it passes the same
                                    // target to the fallback unit.
                                    progress.dismiss();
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
                            // A failed load clears the reference, removes the progress dialog, and
                            // moves on to the fallback unit instead of opening the target.
                            mInterstitialAd = null;
                            progress.dismiss();
                            loadAdexadmobads(navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(StatusActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(StatusActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(StatusActivity.this, navactivity);
        }
    }

    /**
     * Fallback interstitial path. It applies the same online, ad-status and empty-id checks as
     * loadadmobad but uses the getAdex_inter_Other unit and shows no progress dialog. Unlike the
     * primary path, every failure here opens navactivity directly, so no further fallback exists.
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
                            // The same lifecycle check as in loadadmobad applies: the ad is shown
                            // only while the activity is at least STARTED, and otherwise the
                            // target opens at once with the loaded flag lowered.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(StatusActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(StatusActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The same counter reset as in the primary path, so
                                            // both thresholds start counting again from zero after
                                            // this ad.
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(StatusActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // A failed show opens the target directly and leaves both
                                    // counters unchanged, so the next tap may attempt an ad again.
                                    Constant.CallIntent(StatusActivity.this, navactivity);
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
                            // A failed load on the fallback unit ends the ad attempt and navigates
                            // directly, with the counters left as they were.
                            mInterstitialAd = null;
                            Constant.CallIntent(StatusActivity.this, navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(StatusActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(StatusActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(StatusActivity.this, navactivity);
        }
    }


    /**
     * Every branch targets HomeActivity. Ad gating applies only when getinter_Back equals "true"
     * in any letter case, but the counter is incremented either way, so back presses count toward
     * the next tile tap's click threshold. For example, with a threshold of 3 and inter_Back off,
     * two back presses leave btn_click at 2, and the next tile tap raises it to 3 and attempts an
     * ad.
     */
    @Override
    public void onBackPressed() {
        ADSConstant.btn_click++;

        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(HomeActivity.class);
            } else {
                if (ADSConstant.btn_click >= Constant.getButton_click_no(this))
                {
                    loadadmobad(HomeActivity.class);
                }
                else {
                    Constant.CallIntent(StatusActivity.this, HomeActivity.class);
                }
            }
        } else {
            Constant.CallIntent(StatusActivity.this, HomeActivity.class);
        }
    }
}
