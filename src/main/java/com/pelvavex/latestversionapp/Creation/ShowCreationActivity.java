/*
 * Lists the files in one subfolder of the public Downloads directory, picked by
 * CreationActivity.foldername, and shows them in a RecyclerView through DownloadListAdapter. When
 * the folder is empty or cannot be read, a "no video" text is shown instead. After the list is
 * built, bignative either asks Constant to fill the native ad views or resizes the ad container.
 * Back presses go through a shared click counter and timer in ADSConstant that decide whether an
 * interstitial plays before navigating to CreationActivity. Interstitials try the inter_OTHER unit
 * first, behind a loading dialog, and fall back to the Adex_inter_Other unit.
 */
package com.pelvavex.latestversionapp.Creation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

import java.io.File;
import java.util.ArrayList;

public class ShowCreationActivity extends AppCompatActivity {
    ImageView back;
    RecyclerView rv;
    RelativeLayout addcontain;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    TextView txt_novideo;

    /**
     * Holds every entry found in the creation folder, in the order listFiles returns them, and is
     * handed to the adapter as its data.
     */
    private ArrayList<File> fileArrayList;
    private DownloadListAdapter fileListAdapter;

    /**
     * Holds the interstitial between its load callback and its display; it is set to null once the
     * ad has shown or a load has failed.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_creation);
        Log.d("FINUU", "foldername: " + CreationActivity.foldername);
        rv=findViewById(R.id.rv);
        back=findViewById(R.id.back);
        addcontain=findViewById(R.id.addcontain);
        native_detail=findViewById(R.id.native_detail);
        banner_native=findViewById(R.id.banner_native);
        txt_novideo=findViewById(R.id.txt_novideo);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Listing runs at the end of onCreate, after every view has been looked up, because
        // getAllFiles and bignative write to those views.
        getAllFiles();
    }
    private void getAllFiles() {
        fileArrayList = new ArrayList<>();
        // The path is built by string concatenation: the public Downloads directory, then the
        // fixed subfolder, then CreationActivity.foldername. An empty foldername makes it list the
        // subfolder itself.
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Downloader and VideoStatus/" +CreationActivity.foldername);
        // listFiles returns null when the path does not exist, is not a directory, or cannot be
        // read; that case takes the else branch below.
        File[] files = fileDir.listFiles();
        if (files != null) {
            // Entries are added without filtering, so subdirectories and files of any type reach
            // the adapter too.
            for (File file : files) {
                fileArrayList.add(file);
            }
            // An existing but empty folder still gets a layout manager and an adapter with zero
            // items; only the text is switched on.
            if (files.length==0){
                txt_novideo.setVisibility(View.VISIBLE);
            }else {
                txt_novideo.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
            }
            Log.d("DEVLOG121", "getAllFiles: " + fileArrayList.size());
            rv.setLayoutManager(new LinearLayoutManager(ShowCreationActivity.this));
            fileListAdapter = new DownloadListAdapter(ShowCreationActivity.this, fileArrayList);
            rv.setAdapter(fileListAdapter);

        } else {
            txt_novideo.setVisibility(View.VISIBLE);
            Log.d("DEVLOG121", "getAllFiles222: ");
        }

        // Runs on both branches, so the ad area is set up whether or not any files were found.
        bignative();
    }


    /**
     * Sets up the small native ad only when Constant.isOnline is true, AD_STATUS equals "on" (any
     * letter case) and the smallnative unit id is non-empty. Offline or with ads off, addcontain
     * is only given new layout params. Online with ads on but an empty id, nothing changes.
     */
    public void bignative() {
        if (Constant.isOnline(ShowCreationActivity.this)) {
            if (Constant.getAD_STATUS(ShowCreationActivity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(ShowCreationActivity.this) && !Constant.getsmallnative(ShowCreationActivity.this).equalsIgnoreCase("")) {
                    // The load call runs once, then the shared GoogleNativeSmall slot is set to
                    // null, then the same call runs again with that slot empty.
                    Constant.load_Small_NativeAds(ShowCreationActivity.this, native_detail, banner_native);
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Small_NativeAds(ShowCreationActivity.this, native_detail, banner_native);
                }
            } else {
                // Width MATCH_PARENT and height WRAP_CONTENT let the container shrink to its
                // content when no native ad is requested.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }
    }
    /**
     * Shows an interstitial and then opens navactivity through Constant.CallIntent. If the device
     * is offline, ads are off, or the inter_OTHER id is empty, it navigates at once without an ad.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(ShowCreationActivity.this)) {
            if (Constant.getAD_STATUS(ShowCreationActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(ShowCreationActivity.this).equals("")) {
                    LayoutInflater inflater = LayoutInflater.from(ShowCreationActivity.this);
                    View view = inflater.inflate(R.layout.adload_dialog, null);
                    Dialog dialog = new Dialog(ShowCreationActivity.this);
                    dialog.setContentView(view);
                    // Not cancelable, so the user cannot dismiss the loading dialog; each load
                    // callback below dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The transparent background is applied after show(), once the dialog's window
                    // exists.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(ShowCreationActivity.this, Constant.getinter_OTHER(ShowCreationActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED. If it
                            // went to the background during the load, the ad is dropped and
                            // navigation happens at once.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(ShowCreationActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(ShowCreationActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Resetting start_admob and btn_click to 0 restarts both
                                    // back-press thresholds, so the next ad needs the full count
                                    // or time again.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(ShowCreationActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // An interstitial object can be shown only once, so the
                                    // reference is cleared as soon as it is on screen.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        // A load failure closes the dialog and passes the same target to the Adex
                        // fallback.
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            dialog.dismiss();
                            loadAdexadmobads(navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(ShowCreationActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(ShowCreationActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(ShowCreationActivity.this, navactivity);
        }

    }
    /**
     * Second-tier interstitial using the Adex_inter_Other unit. It has no loading dialog and no
     * further fallback: a load or show failure, being offline, ads off, or an empty id all lead
     * straight to Constant.CallIntent(navactivity).
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(ShowCreationActivity.this)) {
            if (Constant.getAD_STATUS(ShowCreationActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(ShowCreationActivity.this).equals("")) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(ShowCreationActivity.this, Constant.getAdex_inter_Other(ShowCreationActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            // Same STARTED check as the first tier, so a backgrounded activity
                            // navigates rather than showing the ad.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(ShowCreationActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(ShowCreationActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(ShowCreationActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Constant.CallIntent(ShowCreationActivity.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            Constant.CallIntent(ShowCreationActivity.this, navactivity);
                        }
                    });

                } else {
                    Constant.CallIntent(ShowCreationActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(ShowCreationActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(ShowCreationActivity.this, navactivity);
        }
    }
    /**
     * Static big-native preloader that writes into the shared Constant.GoogleNativeSmall slot. It
     * does nothing while that slot is already filled, so repeated calls don't stack loads. On
     * failure it clears the slot and tries the Adex big-native unit.
     */
    public static void loadBig_NativeAds(final Activity act) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(act, Constant.getbignative(act));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Mira.....", "admob Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    loadAdexBig_NativeAds(act);
                    Log.e("Mira.....", "admob onAdFailedToLoad: " + loadAdError);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fallback big-native loader with the same empty-slot guard; on failure it leaves the slot
     * null and stops.
     */
    public static void loadAdexBig_NativeAds(final Activity act) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(act, Constant.getAdex_Big_Native(act));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("Mira.....", "adex Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    Log.e("Mira.....", "adex onAdFailedToLoad: " + loadAdError);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Replaces the default back handling: it never calls super and always leaves through
     * CallIntent or an interstitial that ends in CallIntent.
     */
    @Override
    public void onBackPressed() {
        // The counter rises before the checks. With getButton_click_no returning 3 and start_admob
        // below AD_SECOND, presses 1 and 2 navigate directly and press 3 (counter 3) loads an ad.
        // The counter is reset only when an ad is dismissed, so after a failed ad each later press
        // tries again.
        ADSConstant.btn_click++;
        // The back-interstitial setting is compared to "true" ignoring case; any other value skips
        // both thresholds.
        if (Constant.getinter_Back(ShowCreationActivity.this).equalsIgnoreCase("true")) {
            // Either threshold is enough: start_admob reaching AD_SECOND or btn_click reaching the
            // click count.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(ShowCreationActivity.this)) {
                loadadmobad(CreationActivity.class);
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(ShowCreationActivity.this)) {
                loadadmobad(CreationActivity.class);
            } else {
                Constant.CallIntent(ShowCreationActivity.this, CreationActivity.class);
            }

        } else {
            Constant.CallIntent(ShowCreationActivity.this,CreationActivity.class);
        }
    }
}
