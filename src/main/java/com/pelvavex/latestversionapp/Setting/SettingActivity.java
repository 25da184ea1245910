/*
 * Drives the settings screen. onCreate binds the row views and wires each row to its action:
 * sharing, rating, clearing a download folder, opening the store listing and the privacy policy.
 * It shows or hides the rate and privacy rows based on values read through Constant. It then calls
 * bignative, which fills the ad slot with a medium native ad and preloads a big native ad into the
 * shared static Constant.GoogleNativeSmall, falling back to a second ad unit if the first one
 * fails. Back navigation returns to HomeActivity instead of finishing normally.
 */
package com.pelvavex.latestversionapp.Setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ActivityPrivacyPolicy;
import com.pelvavex.latestversionapp.ads.Constant;
import com.pelvavex.latestversionapp.ads.RateDialog;
import com.pelvavex.latestversionapp.ads.Start_Activity;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class SettingActivity extends AppCompatActivity {
    ImageView back;
    /**
     * Clickable rows of the settings layout. addcontain is the ad container whose layout params
     * bignative resets whenever no ad is requested.
     */
    RelativeLayout share, addcontain, rate, clear_data, updatee, privacy;

    /**
     * Ad slots handed to Constant.load_Medium_NativeAds, used only from bignative.
     */
    private FrameLayout native_detail;
    private LinearLayout banner_native;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        addcontain = findViewById(R.id.addcontain);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        clear_data = findViewById(R.id.clear_data);
        updatee = findViewById(R.id.updatee);
        privacy = findViewById(R.id.privacy);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // A plain-text send intent opened through a chooser. The body links to this
                    // app's Play Store page, built from the runtime package name, and any
                    // exception thrown while starting it is caught and ignored.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "\n Try this amazing GB Version Status Saver app..\nhttps://play.google.com/store/apps/details?id=" + SettingActivity.this.getPackageName() + "\n\n");
                    SettingActivity.this.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }

        });

        // The rate row shows only when the stored flag equals "true", ignoring case. Any other
        // value, including an empty one, hides it.
        if (Constant.getIs_Rating(SettingActivity.this).equalsIgnoreCase("true")) {
            rate.setVisibility(View.VISIBLE);
        } else {
            rate.setVisibility(View.GONE);
        }

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getrate reports whether a review was already recorded, and if so only a toast
                // appears. Otherwise the static HomeActivity.isRateShow is set to "true" before
                // the dialog opens, so that flag is changed for HomeActivity as well.
                if (Constant.getrate(SettingActivity.this)) {
                    Toast.makeText(SettingActivity.this, "You have already given review to this app..", Toast.LENGTH_SHORT).show();
                } else {
                    HomeActivity.isRateShow = "true";
                    new RateDialog(SettingActivity.this, false).show();
                }
            }
        });


        clear_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirmation dialog built from cleardata_dailog. Its window background is made
                // transparent after show(), and the clear and cancel rows are looked up in the
                // dialog's own view, not the activity's.
                final Dialog dialog = new Dialog(SettingActivity.this);
                dialog.setContentView(LayoutInflater.from(SettingActivity.this).inflate(R.layout.cleardata_dailog, null));
                dialog.show();

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                RelativeLayout clear = dialog.findViewById(R.id.clear);
                RelativeLayout cancel = dialog.findViewById(R.id.cancel);

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletes this folder under Download on external storage along with its
                        // contents. An IOException is only printed, and the dialog is dismissed
                        // whether or not the deletion succeeded.
                        File file = new File(Environment.getExternalStorageDirectory() + "/Download/Downloader and VideoStatus/");
                        try {
                            FileUtils.deleteDirectory(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        updatee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the market: scheme first. If no installed app handles it, the
                // ActivityNotFoundException path opens the web store URL for the same package. The
                // flags open the store as a separate document task that is kept out of the
                // history.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


        // The privacy row is shown only when a non-empty privacy value is stored.
        if (!Constant.getprivacy(SettingActivity.this).equals("")) {
            privacy.setVisibility(View.VISIBLE);
        } else {
            privacy.setVisibility(View.GONE);
        }

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ActivityPrivacyPolicy.class));
            }
        });
        // Ad loading runs last, after every view is bound, because bignative uses native_detail,
        // banner_native and addcontain.
        bignative();
    }

    @Override
    public void onBackPressed() {
        // Opens HomeActivity without calling super. Clear-top finishes this screen and the Home
        // below it, so the back stack does not grow.
        startActivity(new Intent(SettingActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    /**
     * Requests ads only when the device is online, the ad status equals "on" in any case, and a
     * small native id is set. When offline, or online with ads off, addcontain instead gets
     * match-parent width and wrap-content height. When online with ads on but an empty small
     * native id, nothing here changes.
     */
    public void bignative() {
        if (Constant.isOnline(SettingActivity.this)) {
            if (Constant.getAD_STATUS(SettingActivity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(SettingActivity.this) && !Constant.getsmallnative(SettingActivity.this).equalsIgnoreCase("")) {
                    Constant.load_Medium_NativeAds(SettingActivity.this, native_detail, banner_native);

                    // Clears the shared cached ad before preloading. loadBig_NativeAds does
                    // nothing while Constant.GoogleNativeSmall is non-null, so without this reset
                    // an earlier ad would never be replaced.
                    Constant.GoogleNativeSmall = null;
                    loadBig_NativeAds(SettingActivity.this);
                }

            } else {
                addcontain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            addcontain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }


    /**
     * Asynchronously loads one native ad from the big native unit into Constant.GoogleNativeSmall.
     * The field stays null until onNativeAdLoaded runs. On failure the field is set back to null
     * and loadAdexBig_NativeAds tries the second unit.
     */
    public static void loadBig_NativeAds(final Activity context) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getbignative(context));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("NativeAdLoader", "admob Loading: ");
                    Constant.GoogleNativeSmall = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    loadAdexBig_NativeAds(context);
                    Log.e("NativeAdLoader", "admob onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Second stage of the chain, using the same null guard and the same result field but the Adex
     * big native unit id. A failure here ends the chain with the field left null.
     */
    public static void loadAdexBig_NativeAds(final Activity context) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getAdex_Big_Native(context));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("NativeAdLoader", "adex Loading: ");
                    Constant.GoogleNativeSmall = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    Log.e("NativeAdLoader", "adex onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());

        }
    }

}
