/*
 * Shows one image, whose path arrives in the "PathVideo" intent extra, through Glide, and shares
 * that file through the system chooser. Back presses use the same ADSConstant click counter and
 * start_admob threshold as the other screens to decide whether an interstitial plays first.
 * Interstitials try the inter_OTHER unit behind a loading dialog and then the Adex_inter_Other
 * unit, and each path ends the screen with finish() instead of opening another activity.
 */
package com.pelvavex.latestversionapp.Creation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

import java.io.File;

public class ShowImageActivity extends AppCompatActivity {
    ImageView showimg,share,back;

    /**
     * Holds the loaded interstitial until it is shown; it is cleared when shown or when a load
     * fails.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image2);
        showimg=findViewById(R.id.showimg);
        share=findViewById(R.id.share);
        back=findViewById(R.id.back);
        // The same path string feeds both the Glide load and the share intent, so both always
        // refer to the same file.
        String path = getIntent().getStringExtra("PathVideo");
        Glide.with(ShowImageActivity.this).load(path).into(showimg);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_SEND with the generic image MIME type lets any app that takes images
                // receive the share.
                intent.setAction("android.intent.action.SEND");
                intent.setType("image/*");
                // The text is the play_more_app string followed directly by the package name, with
                // nothing in between.
                intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.play_more_app) + getPackageName());
                // The stream is a file-scheme Uri built from the raw path.
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(intent, "Share to"));
             }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            onBackPressed();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // The counter rises before the checks. For example, with a click number of 2 and
        // start_admob below AD_SECOND, the first press finishes at once and the second loads an
        // ad. Only a dismissed ad resets the counter.
        ADSConstant.btn_click++;
        // When getinter_Back is not "true" (any letter case), back simply finishes the activity.
        if (Constant.getinter_Back(ShowImageActivity.this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(ShowImageActivity.this)) {
                loadadmobad();
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(ShowImageActivity.this)) {
                loadadmobad();
            } else {
                finish();
            }

        } else {
           finish();
        }
    }
    /**
     * Primary interstitial path ending in finish(). It skips the ad and finishes at once when
     * offline, when AD_STATUS is not "on", or when the inter_OTHER id is empty.
     */
    public void loadadmobad() {
        if (Constant.isOnline(ShowImageActivity.this)) {
            if (Constant.getAD_STATUS(ShowImageActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(ShowImageActivity.this).equals("")) {
                    LayoutInflater inflater = LayoutInflater.from(ShowImageActivity.this);
                    View view = inflater.inflate(R.layout.adload_dialog, null);
                    Dialog dialog = new Dialog(ShowImageActivity.this);
                    dialog.setContentView(view);
                    // The dialog cannot be cancelled by the user; the load callbacks dismiss it on
                    // success or failure.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(ShowImageActivity.this, Constant.getinter_OTHER(ShowImageActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // If the activity is no longer at least STARTED when the ad arrives,
                            // the ad is dropped and the screen finishes.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(ShowImageActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                finish();
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Clearing the loaded flag and both counters after dismissal
                                    // makes the thresholds in onBackPressed start over.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    loadAdexadmobads();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        // A load failure closes the dialog and moves to the Adex fallback rather
                        // than finishing right away.
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            dialog.dismiss();
                            loadAdexadmobads();
                        }
                    });
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

    }
    /**
     * Fallback interstitial using the Adex_inter_Other unit, with no dialog and no further
     * fallback. Offline, ads off, an empty id, a load failure or a show failure each end in
     * finish().
     */
    public void loadAdexadmobads() {
        if (Constant.isOnline(ShowImageActivity.this)) {
            if (Constant.getAD_STATUS(ShowImageActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(ShowImageActivity.this).equals("")) {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(ShowImageActivity.this, Constant.getAdex_inter_Other(ShowImageActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            // Same lifecycle check as the primary path: a backgrounded activity
                            // finishes instead of showing the ad.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(ShowImageActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                finish();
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
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    finish();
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
                            finish();
                        }
                    });

                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
