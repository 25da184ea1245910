/*
 * Shows a swipeable pager of name-style strings, with ads placed around it and around the exit
 * path. The caller's Intent supplies a start index, a text and a size; a background task reads the
 * name_style string array, and its post-execute step builds the ViewPager adapter. Each page is a
 * NameFragment built from the text and one array entry. Pressing back counts clicks and, depending
 * on settings read through Constant and the shared counters in ADSConstant, either opens
 * NameActivity directly or first shows an interstitial. The interstitial tries the main unit, then
 * the Adex unit, before moving on.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Namee;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.ChatStyle.extrass.TransformerOutSlide;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

/**
 * Registers itself as the pager's page-change listener, but all three listener callbacks are
 * empty, so page changes trigger no action here.
 */
public class NameDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    Toolbar toolbarNameDetail;
    /**
     * Start index into list, read from the Intent. The adapter reads this field, not the position
     * parameters of the listener callbacks below.
     */
    int position = 0;
    TextView tittle;
    ImageView back;
    String text;
    /**
     * Stays null until the background task assigns it. The adapter is only created after that
     * assignment, so getItem never reads a null array.
     */
    String[] list;
    /**
     * Index bound for the pager. With size - position pages, the last page reads list[size - 1],
     * so size must not exceed the array length.
     */
    int size;
    FrameLayout nativelay;
    RelativeLayout addcontain;
    /**
     * Holds the interstitial only from load until it is shown. It is cleared on show and on load
     * failure.
     */
    private InterstitialAd mInterstitialAd;
    private LinearLayout banner_native;
    private FrameLayout native_detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_detail);

        // tittle must be assigned before the findViewById() helper below runs, because that helper
        // writes to it.
        tittle = findViewById(R.id.tittle);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById();
        Intent intent = getIntent();
        // Missing extras fall back to 0 for position and size. With both at 0 the pager has no
        // pages.
        position = intent.getIntExtra("position", 0);
        text = intent.getStringExtra("text");
        size = intent.getIntExtra("size", 0);

        // The extras are read before this call, so the adapter built in onPostExecute sees them.
        new AsyncTaskBase().execute();

        // These views are looked up before mediamnative runs, since every branch there writes to
        // one of them.
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        addcontain = findViewById(R.id.addcontain);

        mediamnative();

    }

    /**
     * Places an ad in the detail screen only when the device is online and AD_STATUS is "on". An
     * is_rectbanner value of "false" selects a small native ad; any other value selects a medium
     * banner. When offline or ads are off, addcontain gets full width and a wrap-content height
     * instead of its layout-defined size.
     */
    public void mediamnative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {
                        // If is_rectbanner is "false" but the small native id is empty, no ad is
                        // loaded and addcontain keeps its layout size.
                        if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {
                            Constant.load_Small_NativeAds(this, native_detail, banner_native);

                            // Clears the cached small native ad between the two load calls, so the
                            // second call starts without it.
                            Constant.GoogleNativeSmall = null;
                            Constant.load_Small_NativeAds(this, native_detail, banner_native);
                        }
                    } else {
                        Constant.MediumBanner(this, banner_native);

                    }
                }
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(lp);
            }
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(lp);
        }
    }

    /**
     * This no-argument overload looks up no views. It only sets the title text.
     */
    private void findViewById() {
        tittle.setText(getString(R.string.title_name));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through the same back logic as the back button, and the
        // superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The click is counted before any check, so the current press already counts toward the
        // threshold.
        ADSConstant.btn_click++;
        // onBackPressed never calls super. Leaving this screen always goes through
        // Constant.CallIntent with NameActivity, either right away or after the ad flow.
        if (Constant.getinter_Back(NameDetailActivity.this).equalsIgnoreCase("true")) {
            // An elapsed-time counter at or above AD_SECOND triggers the ad regardless of clicks.
            // Example: with Button_click_no = 3, btn_click = 1 before a press and start_admob
            // below AD_SECOND, the press makes it 2 and navigates directly, and the next press
            // reaches 3 and loads the ad.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(NameDetailActivity.this)) {
                loadadmobad(NameActivity.class);

            } else {
                // Both counters are reset to 0 only in the ad-dismissed handlers, so a failed or
                // skipped ad keeps counting from where it was.
                if (ADSConstant.btn_click >= Constant.getButton_click_no(NameDetailActivity.this)) {
                    loadadmobad(NameActivity.class);

                } else {
                    Constant.CallIntent(NameDetailActivity.this, NameActivity.class);
                }
            }
        } else {
            Constant.CallIntent(NameDetailActivity.this, NameActivity.class);

        }
    }
    /**
     * Loads and shows an interstitial from the inter_OTHER unit, then opens navactivity. Each
     * offline, ads-off or empty-id case opens navactivity at once. A load failure hands the same
     * target to loadAdexadmobads, so navigation still happens.
     */
    public void loadadmobad(Class<?> navactivity) {
        if (Constant.isOnline(NameDetailActivity.this)) {
            if (Constant.getAD_STATUS(NameDetailActivity.this).equalsIgnoreCase("on")) {

                if (!Constant.getinter_OTHER(NameDetailActivity.this).equals("")) {
                    // The non-cancelable dialog blocks the screen while the ad loads. It is
                    // dismissed on load and on load failure.
                    final Dialog dialog = new Dialog(NameDetailActivity.this);
                    View view = LayoutInflater.from(NameDetailActivity.this).inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    // The window only exists once the dialog's content is set, and it is made
                    // transparent after show so only the inflated layout is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The callback may arrive after the activity has stopped, which is why
                    // onAdLoaded checks the lifecycle state before showing.
                    InterstitialAd.load(this, Constant.getinter_OTHER(NameDetailActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // The flag is set before the show decision and cleared again on the
                            // skip path and after dismissal.
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is only shown while this activity is at least STARTED;
                            // below that the user moves on at once, without the ad.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(NameDetailActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(NameDetailActivity.this, navactivity);
                            }
                            // The content callback is attached to the same ad object right after
                            // show is requested. Its dismiss handler is what moves the user on
                            // after a shown ad.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    NameDetailActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(NameDetailActivity.this, navactivity);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    // A show failure falls back to the Adex unit, the same
                                    // fallback used when loading fails.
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
                            mInterstitialAd = null;
                            dialog.dismiss();
                            // The second attempt in loadAdexadmobads navigates on any failure, so
                            // the chain ends after at most two load attempts.
                            loadAdexadmobads(navactivity);

                        }
                    });
                } else {

                    Constant.CallIntent(NameDetailActivity.this, navactivity);


                }
            } else {
                Constant.CallIntent(NameDetailActivity.this, navactivity);

            }
        } else {
            Constant.CallIntent(NameDetailActivity.this, navactivity);

        }

    }
    /**
     * Fallback interstitial from the Adex unit. It shows no loading dialog and has no further
     * fallback: load failure, show failure and every unmet condition all open navactivity
     * directly.
     */
    public void loadAdexadmobads(Class<?> navactivity) {
        if (Constant.isOnline(NameDetailActivity.this)) {
            if (Constant.getAD_STATUS(NameDetailActivity.this).equalsIgnoreCase("on")) {

                if (!Constant.getAdex_inter_Other(NameDetailActivity.this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_Other(NameDetailActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            // The same STARTED check as in loadadmobad: below STARTED the ad is
                            // dropped and the user moves on.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(NameDetailActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(NameDetailActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    NameDetailActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(NameDetailActivity.this, navactivity);

                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");

                                    // Unlike the first attempt, a show failure here navigates
                                    // instead of trying another unit.
                                    Constant.CallIntent(NameDetailActivity.this, navactivity);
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
                            // Load failure ends the ad flow here and opens the target activity
                            // without an ad.
                            Constant.CallIntent(NameDetailActivity.this, navactivity);

                        }
                    });
                } else {

                    Constant.CallIntent(NameDetailActivity.this, navactivity);

                }
            } else {
                Constant.CallIntent(NameDetailActivity.this, navactivity);

            }
        } else {
            Constant.CallIntent(NameDetailActivity.this, navactivity);

        }
    }




    /**
     * Fills the shared Constant.GoogleNativeBig slot from the bignative unit, but only when the
     * slot is empty, so a cached ad is not reloaded. On failure it clears the slot and tries the
     * Adex big native unit once.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getbignative(activity)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                    Log.e("Alex.....111", "admob Loading: ");

                    Constant.GoogleNativeBig = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;
                    // The fallback checks the slot again before loading, and it also clears the
                    // slot on its own failure.
                    loadAdexBig_NativeAds(activity);
                    Log.e("Alex.....", "admob onAdFailedToLoad: " + loadAdError);
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Second source for the big native slot. A failure here only clears the slot and logs, with no
     * further retry.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {

        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(activity,
                    Constant.getAdex_Big_Native(activity)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                    Log.e("Alex.....", "adex Loading: ");

                    Constant.GoogleNativeBig = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;
                    Log.e("Alex.....", "adex onAdFailedToLoad: " + loadAdError);
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }


    }

    /**
     * Fills the shared Constant.GoogleNativeSmall slot from the smallnative unit, the same slot
     * mediamnative clears before its second load. It loads only when the slot is empty, and a
     * failure hands off to the Adex unit.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getsmallnative(activity)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                    Log.e("Alex.....", "admob Medium Loading: ");

                    Constant.GoogleNativeSmall = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    loadAdexMedium_NativeAds(activity);
                    Log.e("Alex.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }


    }

    /**
     * Last source for the small native slot. A failure here only clears the slot and logs the
     * error.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull final NativeAd unifiedNativeAd) {
                    Log.e("Alex.....", "adex Medium Loading: ");

                    Constant.GoogleNativeSmall = unifiedNativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    Log.e("Alex.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }


    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages start at the Intent's position: page i shows list[position + i]. Example: position = 3
     * and size = 10 give 7 pages, with page 0 showing list[3] and page 6 showing list[9].
     */
    private class NameDetailPagerAdapter extends FragmentPagerAdapter {

        public NameDetailPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return NameFragment.content(text, list[position + i]);
        }

        @Override
        public int getCount() {
            // If position exceeds size this count is negative, so callers are expected to pass
            // position ≤ size.
            return size - position;
        }
    }

    private class AsyncTaskBase extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs off the main thread and only assigns the field. All view work waits for
            // onPostExecute, which runs on the main thread.
            list = getResources().getStringArray(R.array.name_style);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This is Activity.findViewById(int), not the no-argument helper of the same name.
            ViewPager viewPagerName = findViewById(R.id.pgrNameDetailId);
            NameDetailPagerAdapter nameDetailPagerAdapter = new NameDetailPagerAdapter(getSupportFragmentManager());
            // Attaching the listener before the adapter means it is in place when the first page
            // is set.
            viewPagerName.setOnPageChangeListener(NameDetailActivity.this);
            viewPagerName.setAdapter(nameDetailPagerAdapter);
            viewPagerName.setPageMargin(20);
            // The pages get a 20-pixel gap, and the TransformerOutSlide transformer is applied to
            // pages as they scroll.
            viewPagerName.setPageTransformer(true, new TransformerOutSlide());
        }
    }

}
