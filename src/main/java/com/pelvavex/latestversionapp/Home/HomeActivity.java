/*
 * Home screen that opens six feature screens, putting a full-screen interstitial ad in front of
 * five of them when counters shared through ADSConstant reach thresholds read from Constant. A
 * tile click raises ADSConstant.btn_click and, on reaching a threshold, goes through loadadmobad.
 * That method loads the primary interstitial unit behind a blocking dialog and falls back to
 * loadAdexadmobads when loading or showing fails. After a shown ad, navigation waits for the
 * dismiss callback, which also resets the shared counters. Back presses are counted persistently
 * and lead to a rating dialog or an exit dialog that hosts a big native ad. Static helpers fill
 * Constant's shared native-ad slots, each with one fallback unit.
 */
package com.pelvavex.latestversionapp.Home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.Creation.CreationActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.Setting.SettingActivity;
import com.pelvavex.latestversionapp.StatusDownloader.StatusActivity;
import com.pelvavex.latestversionapp.VideoDownloader.DownloaderActivity;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;
import com.pelvavex.latestversionapp.ads.MyService;
import com.pelvavex.latestversionapp.ads.RateDialog;
import com.pelvavex.latestversionapp.wptools.Directmsg.DirectmsgActivity;

public class HomeActivity extends AppCompatActivity {
    RelativeLayout statusdownloader;
    RelativeLayout downloader;
    RelativeLayout stylistchat;
    RelativeLayout mycreation;
    RelativeLayout directchat;
    RelativeLayout dualwa;
    /**
     * Container around the native ad views. Its layout params are replaced with full width and
     * content height whenever no native ad is requested.
     */
    RelativeLayout addcontain;
    LinearLayout setting;
    ImageView qureca;
    /**
     * native_detail and banner_native are the target views handed to Constant's native-ad loader
     * for the home screen.
     */
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    /**
     * Both interstitial loaders write this one field. It holds an ad only from onAdLoaded until
     * onAdShowedFullScreenContent clears it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Working copy of the persisted back-press count. The value stored through Constant.get_exit
     * and set_exit is what the branches in onBackPressed actually test.
     */
    int exit = 0;
    /**
     * String flag compared case-insensitively with "true". It is static, so it is shared by every
     * HomeActivity instance in the process. It is set when the rating dialog opens, so the next
     * back press goes straight to the exit dialog and clears it.
     */
    public static String isRateShow = "false";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before any listener is attached and before Mediumnative1 runs, because
        // both use these fields.
        setContentView(R.layout.activity_home);
        addcontain = findViewById(R.id.addcontain);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        statusdownloader = findViewById(R.id.statusdownloader);
        downloader = findViewById(R.id.downloader);
        stylistchat = findViewById(R.id.stylistchat);
        mycreation = findViewById(R.id.mycreation);
        directchat = findViewById(R.id.directchat);
        setting = findViewById(R.id.setting);
        statusdownloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is raised before it is tested, so this click can itself reach the
                // threshold. For example, with getButton_click_no at 3 and btn_click at 2, this
                // click makes it 3 and the ad path is taken. start_admob is tested first, but
                // either condition leads to the same loadadmobad call. The other four ad-gated
                // tiles below repeat this pattern with their own target screen.
                ADSConstant.btn_click++;
                // In this file start_admob is only ever reset to 0, after an ad is dismissed. It
                // is compared with getAD_SECOND and never raised here.
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(HomeActivity.this)) {
                    loadadmobad(StatusActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(HomeActivity.this)) {
                    loadadmobad(StatusActivity.class);
                } else {
                    // When neither threshold is met, the tile navigates immediately and btn_click
                    // keeps the raised value for the next click.
                    Constant.CallIntent(HomeActivity.this, StatusActivity.class);
                }
            }
        });
        downloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(HomeActivity.this)) {
                    loadadmobad(DownloaderActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(HomeActivity.this)) {
                    loadadmobad(DownloaderActivity.class);
                } else {
                    Constant.CallIntent(HomeActivity.this, DownloaderActivity.class);
                }
            }
        });
        stylistchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(HomeActivity.this)) {
                    loadadmobad(StylistActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(HomeActivity.this)) {
                    loadadmobad(StylistActivity.class);
                } else {
                    Constant.CallIntent(HomeActivity.this, StylistActivity.class);
                }
            }
        });
        mycreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(HomeActivity.this)) {
                    loadadmobad(CreationActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(HomeActivity.this)) {
                    loadadmobad(CreationActivity.class);
                } else {
                    Constant.CallIntent(HomeActivity.this, CreationActivity.class);
                }
            }
        });
        directchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ADSConstant.btn_click++;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(HomeActivity.this)) {
                    loadadmobad(DirectmsgActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(HomeActivity.this)) {
                    loadadmobad(DirectmsgActivity.class);
                } else {
                    Constant.CallIntent(HomeActivity.this, DirectmsgActivity.class);
                }
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings raises the shared click counter but never shows an ad, so opening it
                // brings the next feature tile's ad sooner.
                ADSConstant.btn_click++;
                Constant.CallIntent(HomeActivity.this, SettingActivity.class);
            }
        });

        // The small native ad is requested once per onCreate, after all listeners are in place.
        Mediumnative1();
    }

    /**
     * Returns true only when an active network exists and reports both available and connected.
     * Any exception while querying is logged and the method returns false.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable())
                connected = networkInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * Three guards are checked in order: online, ad status "on" (case-insensitive), and a
     * non-empty small native unit id. If the device is online and ads are on but the id is empty,
     * the container is left untouched. Being offline or having ads off resizes addcontain instead.
     */
    public void Mediumnative1() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this) && !Constant.getsmallnative(this).equalsIgnoreCase("")) {
                    // The loader runs, the shared small slot is cleared, and the loader runs
                    // again. The second call therefore always starts with
                    // Constant.GoogleNativeSmall set to null, whatever the first call left there.
                    Constant.load_Small_NativeAds(this, native_detail, banner_native);
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Small_NativeAds(this, native_detail, banner_native);
                }
            } else {
                // With no ad requested, the container gets full width and a height that follows
                // its content, replacing whatever size the layout file gave it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }
    }

    /**
     * Requests an ad only while the shared big slot is empty, so an ad already held there is kept
     * until some code clears it. The result arrives asynchronously after this method returns.
     * Success stores the ad in Constant.GoogleNativeBig. Failure clears the slot and tries the
     * fallback unit once.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getbignative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                            Log.e("Alex.....", "admob Loading: ");
                            Constant.GoogleNativeBig = (unifiedNativeAd);
                        }
                    }).withAdListener(new AdListener() {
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
     * Fallback for the big slot. The null check skips the request if an ad landed in the slot
     * meanwhile. A failure here only clears the slot and logs, so the chain ends after two
     * attempts.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {

            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                            Log.e("Alex.....", "adex Loading: ");
                            Constant.GoogleNativeBig = (unifiedNativeAd);
                        }
                    }).withAdListener(new AdListener() {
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


    /**
     * Same primary-then-fallback chain as the big loader, but it uses the small native unit id and
     * the Constant.GoogleNativeSmall slot.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {

            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getsmallnative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                            Log.e("Alex.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = (unifiedNativeAd);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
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
     * Last step of the small chain. On failure the slot stays null and no further request is made.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                            Log.e("Alex.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = (unifiedNativeAd);

                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("Alex.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Shows the primary interstitial, then opens navactivity. When the device is offline, ad
     * status is not "on", or the unit id is empty, it navigates at once without touching the
     * counters, so the next tile click tests the thresholds again with a higher btn_click.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(HomeActivity.this)) {
            if (Constant.getAD_STATUS(HomeActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(HomeActivity.this).equals("")) {
                    LayoutInflater layoutInflater = LayoutInflater.from(HomeActivity.this);
                    View view = layoutInflater.inflate(R.layout.adload_dialog, null);
                    Dialog dialog = new Dialog(HomeActivity.this);
                    dialog.setContentView(view);
                    // The loading dialog cannot be cancelled, so the user cannot back out or tap
                    // another tile while the request is pending. Both load callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The window background is made transparent so only the inflated adload_dialog
                    // view is visible, not the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(HomeActivity.this, Constant.getinter_OTHER(HomeActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override

                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    // Marks an interstitial as pending display. It is cleared
                                    // again when the ad is dismissed or when it is not shown
                                    // because the activity is below STARTED.
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();
                                    // The ad is shown only while the activity is at least STARTED,
                                    // so it does not open over another screen or the home screen.
                                    // Navigation waits for the dismiss callback below, or happens
                                    // at once when the ad is not shown.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(HomeActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(HomeActivity.this, navactivity);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                            // Counter reset and navigation are posted to the main
                                            // thread, where starting an activity and touching
                                            // shared UI-side state belong.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The counters are reset only here, after the
                                                    // user closes the ad. Clicks that navigate without
                                                    // an ad keep adding to btn_click until the next ad
                                                    // is shown.
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;

                                                    Constant.CallIntent(HomeActivity.this, navactivity);

                                                }
                                            });

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // A show failure hands over to the fallback unit. That
                                            // path shows its own ad without a loading dialog, or
                                            // navigates. Counters stay unchanged unless the
                                            // fallback ad is later dismissed.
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
                                    // A load failure closes the loading dialog before the fallback
                                    // starts, because the fallback never shows or dismisses a
                                    // dialog of its own.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);
                                }
                            });
                } else {
                    // Empty primary unit id: navigation goes ahead with no ad and no fallback
                    // attempt.
                    Constant.CallIntent(HomeActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(HomeActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(HomeActivity.this, navactivity);
        }
    }

    /**
     * Fallback interstitial using the alternative unit id, behind the same three guards as
     * loadadmobad but with no loading dialog. Every ending leads to opening navactivity: guard
     * failure, load failure, show failure, the activity being below STARTED, or dismissal of a
     * shown ad. Only dismissal resets isintertial_loaded, start_admob and btn_click.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(HomeActivity.this)) {
            if (Constant.getAD_STATUS(HomeActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(HomeActivity.this).equals("")) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(HomeActivity.this, Constant.getAdex_inter_Other(HomeActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override

                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    // Same lifecycle check as in loadadmobad: below STARTED, the
                                    // ad is skipped and the user goes straight on.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(HomeActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(HomeActivity.this, navactivity);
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

                                                    Constant.CallIntent(HomeActivity.this, navactivity);

                                                }
                                            });


                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // No further unit is tried after the fallback fails to
                                            // show. The user simply continues to the target
                                            // screen.
                                            Constant.CallIntent(HomeActivity.this, navactivity);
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
                                    // Failing to load the fallback unit also ends in navigation,
                                    // so a tile click always reaches its screen.
                                    Constant.CallIntent(HomeActivity.this, navactivity);
                                }
                            });
                } else {
                    Constant.CallIntent(HomeActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(HomeActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(HomeActivity.this, navactivity);
        }
    }


    @Override
    public void onBackPressed() {
        // The persisted count is read, raised and written before any branching, so every press
        // counts, including presses that open a dialog. super.onBackPressed is never called, so
        // back alone never closes this screen. Trace with getrate false and getIs_Rating "true":
        // presses 1 and 2 show the exit dialog, press 3 opens the rating dialog and sets
        // isRateShow, press 4 shows the exit dialog and clears the flag, and press 5 opens the
        // rating dialog again.
        exit = Constant.get_exit(HomeActivity.this);
        exit++;
        Constant.set_exit(HomeActivity.this, exit);
        // Right after the rating dialog has been offered, the next press skips all rating checks
        // and goes to the exit dialog.
        if (isRateShow.equalsIgnoreCase("true")) {
            isRateShow = "false";
            Log.d("SAMMMMM", "onBackPressed: ");
            exit();
        } else {
            // When Constant.getrate returns true, the exit dialog is always shown, while the press
            // counter keeps rising.
            if (Constant.getrate(HomeActivity.this)) {
                exit();
            } else {
                if (Constant.get_exit(HomeActivity.this) >= 3) {
                    // At three or more presses, the rating dialog is offered only when
                    // getIs_Rating returns "true"; otherwise the exit dialog appears.
                    if (Constant.getIs_Rating(this).equalsIgnoreCase("true")) {
                        isRateShow = "true";
                        Log.d("SAMMMMM", "onBackPressed: if true");
                        new RateDialog(HomeActivity.this,false).show();
                    } else {
                        Log.d("SAMMMMM", "else: false ");
                        exit();
                    }
                } else {
                    Log.d("SAMMMMM", "onBackPressed: else else ");
                    exit();
                }
            }
        }
    }

    /**
     * Builds the exit confirmation, which cannot be cancelled, so only its two buttons close it.
     * It then fills the dialog's own ad container with a big native ad, guarded the same way as
     * the home screen's small ad.
     */
    public void exit() {
        LayoutInflater layoutInflater = LayoutInflater.from(HomeActivity.this);
        View view = layoutInflater.inflate(R.layout.exitdialog, null);
        Dialog dialog = new Dialog(HomeActivity.this);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout no = dialog.findViewById(R.id.exit_no);
        RelativeLayout yes = dialog.findViewById(R.id.exit_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Yes stops MyService, which the platform allows even when the service is not
                // running. It then opens the device home screen and calls finishAffinity, which
                // finishes this activity and the activities below it in the task that share its
                // affinity.
                Intent stopIntent = new Intent(HomeActivity.this, MyService.class);
                stopService(stopIntent);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // These views are looked up on the dialog, not the activity, so the ad goes into the exit
        // dialog's layout even though the ids match the home screen's.
        RelativeLayout adcontainer = dialog.findViewById(R.id.addcontain);
        FrameLayout native_detail = dialog.findViewById(R.id.native_detail);
        LinearLayout banner_native = dialog.findViewById(R.id.banner_native);

        if (Constant.isOnline(HomeActivity.this)) {
            if (Constant.getAD_STATUS(HomeActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getbignative(HomeActivity.this).equalsIgnoreCase("")) {
                    // Same load, clear, load sequence as Mediumnative1, here on the shared big
                    // slot and the dialog's views.
                    Constant.loadBig_NativeAds(HomeActivity.this, native_detail, banner_native);
                    Constant.GoogleNativeBig = null;
                    Constant.loadBig_NativeAds(HomeActivity.this, native_detail, banner_native);

                } else {

                    // Unlike Mediumnative1, an empty big-native unit id also resizes the
                    // container, so every path without an ad request sets full-width,
                    // content-height params.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    adcontainer.setLayoutParams(params);
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                adcontainer.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adcontainer.setLayoutParams(params);
        }
    }


    /**
     * Starts the in-app review flow through the Play review API. mContext must be an Activity,
     * because the completion callback casts it before launching the flow. That cast runs
     * asynchronously, outside this try block. All listeners are empty, so success and failure look
     * the same to callers and nothing here depends on the outcome.
     */
    public static void RateApp(final Context mContext) {
        try {
            final ReviewManager manager = ReviewManagerFactory.create(mContext);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull Task<ReviewInfo> task) {
                    // The flow is launched only when requesting ReviewInfo succeeded. A failed
                    // request ends silently.
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow((Activity) mContext, reviewInfo);
                        flow.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        }).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                            }
                        });
                    }

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                }
            });

        } catch (ActivityNotFoundException e) {
            // The catch covers only exceptions thrown while creating the manager and issuing the
            // request, not anything raised later inside the callbacks.
            e.printStackTrace();
        }
    }
}
