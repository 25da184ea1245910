/*
 * Shows a swipeable pager of text-style previews for the text passed in the launching intent, and
 * handles ads around it. onCreate reads the start position, the text and a total count from the
 * intent, then AsyncTaskBase loads the style array off the main thread and builds the pager once
 * it is ready. Page i of TextPagerAdapter shows array entry position + i. Leaving the screen goes
 * through onBackPressed, which may show an interstitial through loadadmobad, falling back to
 * loadAdexadmobads and finally to opening TextActivity directly. The static native loaders fill
 * the shared Constant native-ad slots, trying a second ad unit when the first fails.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Textt;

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
import com.google.android.gms.ads.AdView;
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
 * The activity is itself the pager's page-change listener; it is registered in onPostExecute, and
 * all three callbacks do nothing.
 */
public class TextDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    RelativeLayout addcontain;
    ImageView back;
    /**
     * Holds the interstitial from load until it is shown; set back to null once it is shown or
     * when a load fails.
     */
    private InterstitialAd mInterstitialAd;
    private LinearLayout banner_native;
    private FrameLayout native_detail;
    Toolbar toolbarTextDetail;
    TextView tittle;
    /**
     * Null until AsyncTaskBase's background step fills it from R.array.text_styles, so the adapter
     * must not be built before that step finishes.
     */
    String[] list;

    /**
     * Index of the first style to show, taken from the "position" extra, 0 if absent.
     */
    int position = 0;
    /**
     * Total number of styles from the "size" extra; the pager shows size - position pages, e.g.
     * size 10 and position 3 give 7 pages covering entries 3 to 9.
     */
    int size;
    /**
     * The user's text, handed unchanged to every page fragment.
     */
    String text;
    private LinearLayout adContainerView;
    private AdView adView1;
    FrameLayout nativelay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_detail_smarters);

        tittle=findViewById(R.id.tittle);
        back=findViewById(R.id.back);

        native_detail=findViewById(R.id.native_detail);
        banner_native=findViewById(R.id.banner_native);
        addcontain=findViewById(R.id.addcontain);
        // Runs only after the three ad views above are looked up, because it writes into
        // native_detail, banner_native and addcontain.
        mediamnative();

        findViewById();

        tittle.setText(getString(R.string.title_text));

        Intent i = getIntent();
        // Missing extras leave position and size at 0, which gives a pager with no pages.
        position = i.getIntExtra("position", 0);
        text = i.getStringExtra("text");
        size = i.getIntExtra("size", 0);
        // The pager is built in onPostExecute, which runs on the main thread after the array has
        // been loaded.
        new AsyncTaskBase().execute();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow goes through the same ad-gated navigation as the system
                // back key.
                onBackPressed();
            }
        });

    }

    /**
     * Chooses the ad shown on this screen. Online with ad status "on": if is_rectbanner is
     * "false", a small native ad is loaded into native_detail and banner_native, but only when the
     * small native id is non-empty; otherwise a medium banner goes into banner_native. Offline, or
     * with ads off, addcontain gets MATCH_PARENT width and WRAP_CONTENT height instead. When
     * is_rectbanner is "false" and the small native id is empty, nothing is loaded and addcontain
     * keeps its layout params.
     */
    public void mediamnative()
    {
        if (Constant.isOnline(TextDetailActivity.this)) {
            if (Constant.getAD_STATUS(TextDetailActivity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(TextDetailActivity.this))
                {
                    if (Constant.getis_rectbanner(TextDetailActivity.this).equalsIgnoreCase("false")) {
                        if (!Constant.getsmallnative(TextDetailActivity.this).equalsIgnoreCase("")) {
                            Constant.load_Small_NativeAds(TextDetailActivity.this,native_detail,banner_native);
                            Constant.GoogleNativeSmall = null;
                            Constant.load_Small_NativeAds(TextDetailActivity.this,native_detail,banner_native);
                        }

                    } else {
                        Constant.MediumBanner(TextDetailActivity.this, banner_native);
                    }
                }
            } else {
                LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(param);
            }
        }else
        {
            LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(param);

        }
    }

    private void findViewById() {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item is treated as back; the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does not call super, so the system back action never runs here; every branch leaves either
     * through loadadmobad or through Constant.CallIntent to TextActivity.
     */
    @Override
    public void onBackPressed() {

        // Counted before the checks, so this press already counts, e.g. with Button_click_no 3 and
        // the counter at 2, this press makes it 3 and takes the ad path.
        ADSConstant.btn_click++;

        // With inter_Back "true", an ad is tried when start_admob has reached AD_SECOND or
        // btn_click has reached Button_click_no; both counters go back to 0 only after an ad is
        // dismissed.
        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(TextActivity.class);
            } else {
                if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                    loadadmobad(TextActivity.class);
                } else {
                    Constant.CallIntent(this, TextActivity.class);
                }
            }
        } else {
            Constant.CallIntent(this, TextActivity.class);
        }

    }

    /**
     * Reads the string array on a background thread; AsyncTask runs onPostExecute after
     * doInBackground, so list is set before the adapter that reads it is created.
     */
    private class AsyncTaskBase extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            list = getResources().getStringArray(R.array.text_styles);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ViewPager viewPager = findViewById(R.id.pgrTextDetailId);
            TextPagerAdapter textPagerAdapter = new TextPagerAdapter(getSupportFragmentManager());
            // The listener and adapter are set before the margin and transformer, all in one
            // main-thread pass.
            viewPager.setOnPageChangeListener(TextDetailActivity.this);
            viewPager.setAdapter(textPagerAdapter);
            // ViewPager page margins are given in pixels.
            viewPager.setPageMargin(20);
            // Passing true draws pages in reverse order while TransformerOutSlide animates them
            // during swipes.
            viewPager.setPageTransformer(true, new TransformerOutSlide());

        }
    }

    /**
     * A FragmentPagerAdapter keeps the fragments it creates in the fragment manager and reuses
     * them when pages come back.
     */
    private class TextPagerAdapter extends FragmentPagerAdapter {
        public TextPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Shifts the index by the start position, e.g. position 3 and page 2 show list[5];
            // page 0 is always the style the user picked.
            return TextFragment.content(text, list[position + i]);
        }

        @Override
        public int getCount() {
            // Pages run from the chosen style to the end of the count, so earlier styles cannot be
            // swiped back to.
            return size - position;
        }
    }



    /**
     * Tries the inter_OTHER interstitial and then opens navactivity. A loading dialog covers the
     * screen while the ad loads; on load, it is dismissed and the ad is shown if the activity is
     * still started. A failed load or a failed show hands over to loadAdexadmobads with the second
     * ad id. Offline, ads off or an empty id all open navactivity at once.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(TextDetailActivity.this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.adload_dialog, null));
                    // Not cancelable, so the user cannot close the dialog during the load; only
                    // the load callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    // Marks an interstitial as pending; cleared when it is
                                    // dismissed or when the screen is no longer started.
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();

                                    // The ad is shown only while the activity is at least STARTED,
                                    // so it does not open over a screen the user has already left;
                                    // there the target opens at once instead.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(TextDetailActivity.this);
                                    } else {
                                        // On this path the counters are not reset, so the next
                                        // back press tries an ad again.
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(TextDetailActivity.this, navactivity);
                                    }
                                    // The callback is attached in both branches, including the one
                                    // where the ad is not shown.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                            // Resets and navigation run on the main thread, as
                                            // starting an activity needs.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    // Both counters start over only after an ad was
                                                    // actually seen and closed.
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Constant.CallIntent(TextDetailActivity.this, navactivity);
                                                }
                                            });

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // A show failure is retried once with the second ad
                                            // unit rather than navigating straight away.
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
                                    dialog.dismiss();
                                    // A load failure also falls back to the second ad unit, which
                                    // handles its own navigation.
                                    loadAdexadmobads(navactivity);
                                }
                            });


                } else {
                    Constant.CallIntent(TextDetailActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(TextDetailActivity.this, navactivity);

            }
        } else {
            Constant.CallIntent(TextDetailActivity.this, navactivity);
        }
    }

    /**
     * Same flow as loadadmobad but with the Adex_inter_Other id and no loading dialog. It is the
     * last step of the chain: a load or show failure opens navactivity directly instead of trying
     * another unit.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(TextDetailActivity.this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;

                                    // As in loadadmobad, the ad opens only while this screen is at
                                    // least started; otherwise the target opens at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(TextDetailActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(TextDetailActivity.this, navactivity);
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
                                                    // Resetting btn_click here means the click count
                                                    // toward Button_click_no starts over from this
                                                    // dismissal.
                                                    ADSConstant.btn_click = 0;
                                                    Constant.CallIntent(TextDetailActivity.this, navactivity);
                                                }
                                            });

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // No further fallback, so a show failure ends with
                                            // plain navigation.
                                            Constant.CallIntent(TextDetailActivity.this, navactivity);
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
                                    // A load failure here also ends with plain navigation.
                                    Constant.CallIntent(TextDetailActivity.this, navactivity);
                                }
                            });

                } else {
                    Constant.CallIntent(TextDetailActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(TextDetailActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(TextDetailActivity.this, navactivity);
        }

    }



    /**
     * Fills the shared Constant.GoogleNativeBig slot with the bignative unit, but only while the
     * slot is empty, so a cached ad is never replaced. It only stores the ad and does not display
     * it; on failure it clears the slot and tries loadAdexBig_NativeAds.
     */
    public static void loadBig_NativeAds(final Activity context) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getbignative(context));
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {

                            Log.e("Nadia.....111", "admob Loading: ");

                            // Later calls see this non-null slot and skip loading.
                            Constant.GoogleNativeBig = nativeAd;

                        }

                    });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    super.onAdFailedToLoad(adError);
                    Constant.GoogleNativeBig = null;
                    // Falls back to the second big native unit.
                    loadAdexBig_NativeAds(context);

                    Log.e("Nadia.....", "admob onAdFailedToLoad: " + adError);


                }

            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Second big-native source, with the Adex_Big_Native id; a failure here clears the slot and
     * stops, with no further retry.
     */
    public static void loadAdexBig_NativeAds(final Activity context) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getAdex_Big_Native(context));
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {

                            Log.e("Nadia.....", "adex Loading: ");

                            Constant.GoogleNativeBig = nativeAd;

                        }

                    });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    super.onAdFailedToLoad(adError);
                    Constant.GoogleNativeBig = null;

                    Log.e("Nadia.....", "adex onAdFailedToLoad: " + adError);


                }

            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Same pattern for the small slot Constant.GoogleNativeSmall with the smallnative id, falling
     * back to loadAdexMedium_NativeAds; mediamnative above also sets this slot to null.
     */
    public static void loadMedium_NativeAds(final Activity context) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getsmallnative(context));
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {

                            Log.e("Nadia.....", "admob Medium Loading: ");

                            Constant.GoogleNativeSmall = nativeAd;


                        }

                    });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    super.onAdFailedToLoad(adError);
                    Constant.GoogleNativeSmall = null;
                    // Falls back to the second small native unit.
                    loadAdexMedium_NativeAds(context);

                    Log.e("Nadia.....", "admob Medium onAdFailedToLoad: " + adError);


                }

            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }
    /**
     * Second small-native source, with the Adex_Small_Native id; a failure clears the slot and
     * ends the attempt.
     */
    public static void loadAdexMedium_NativeAds(final Activity context) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, Constant.getAdex_Small_Native(context));
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {

                            Log.e("Nadia.....", "adex Medium Loading: ");

                            // Fills the shared small slot, so the next call to either medium
                            // loader skips loading while it is set.
                            Constant.GoogleNativeSmall = nativeAd;


                        }

                    });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    super.onAdFailedToLoad(adError);
                    Constant.GoogleNativeSmall = null;

                    Log.e("Nadia.....", "adex Medium onAdFailedToLoad: " + adError);


                }

            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }
}
