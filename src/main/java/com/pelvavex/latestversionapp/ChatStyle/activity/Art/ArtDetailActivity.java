/*
 * Shows a swipeable pager of art styles read from a string array resource, places a native or
 * banner ad on the screen according to stored ad settings, and can put an interstitial ad in front
 * of back navigation. onCreate starts an AsyncTask whose background step fills the shared list
 * field and whose UI-thread step builds the ViewPager adapter on top of it, so the adapter is only
 * queried after list is set. Each back press raises a click counter kept in ADSConstant; once the
 * start_admob counter or the click counter reaches its configured threshold, loadadmobad tries a
 * primary interstitial unit and falls back to loadAdexadmobads with a second unit, and the ad
 * paths end by handing StylistActivity to Constant.CallIntent. The two static native loaders
 * follow the same primary-then-fallback pattern for the shared Constant.GoogleNativeSmall slot.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Art;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.ChatStyle.extrass.TransformerOutSlide;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

public class ArtDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Written by AsyncTaskBase.doInBackground and read by ArtPagerAdapter; it stays null until
     * that step has run, and the adapter is created only in onPostExecute, after it is set.
     */
    String[] list;
    Toolbar toolbarArtDetail;
    FrameLayout nativelay;
    private LinearLayout adContainerView;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    ImageView back;
    TextView tittle;

    /**
     * Set in either interstitial load callback and cleared when the ad is shown or when a load
     * fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Ad area whose layout params are reset to match-parent width and wrap-content height when the
     * device is offline or ads are turned off.
     */
    RelativeLayout addcontain;
    private AdView adView1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_detail_smarters);
        back = findViewById(R.id.back);
        tittle = findViewById(R.id.tittle);
        findViewById();

        tittle.setText(getString(R.string.title_arts));
        // Loads the art list off the main thread; the pager is built later in onPostExecute, once
        // list holds the array.
        new AsyncTaskBase().execute();

        // These lookups must come before mediamnative, which passes native_detail and
        // banner_native to the ad loaders and may resize addcontain.
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        addcontain = findViewById(R.id.addcontain);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar arrow through the same ad-gated back flow as the system back
                // key.
                onBackPressed();
            }
        });
        mediamnative();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item runs the ad-gated back flow, and the superclass still supplies the return
        // value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the ad for the bottom of the screen: when online and AD_STATUS is "on" in any case,
     * a rectbanner setting of "false" loads the small native ad into native_detail and
     * banner_native if its unit id is non-empty, any other value loads a medium banner into
     * banner_native, and offline or ads off only resizes addcontain.
     */
    public void mediamnative() {
        if (Constant.isOnline(ArtDetailActivity.this)) {
            if (Constant.getAD_STATUS(ArtDetailActivity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(ArtDetailActivity.this)) {
                    if (Constant.getis_rectbanner(ArtDetailActivity.this).equalsIgnoreCase("false")) {
                        if (!Constant.getsmallnative(ArtDetailActivity.this).equalsIgnoreCase("")) {
                            Constant.load_Small_NativeAds(ArtDetailActivity.this, native_detail, banner_native);
                            Constant.GoogleNativeSmall = null;
                            Constant.load_Small_NativeAds(ArtDetailActivity.this, native_detail, banner_native);
                        }
                    } else {
                        Constant.MediumBanner(ArtDetailActivity.this, banner_native);
                    }
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);

        }
    }

    /**
     * Counts this press, then decides: with inter_Back set to "true", reaching the start_admob
     * threshold (checked first) or the button-click threshold loads an interstitial before
     * leaving; otherwise StylistActivity goes straight to CallIntent. Example: with a click
     * threshold of 3 and start_admob below its threshold, presses one and two navigate at once and
     * the third loads an ad. The superclass method is not called.
     */
    @Override
    public void onBackPressed() {
        // btn_click is static shared state; in this class it is reset only in the dismissal
        // callbacks, not when navigation skips the ad.
        ADSConstant.btn_click++;
        if (Constant.getinter_Back(ArtDetailActivity.this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(ArtDetailActivity.this)) {
                loadadmobad(StylistActivity.class);
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(ArtDetailActivity.this)) {
                loadadmobad(StylistActivity.class);
            } else {
                Constant.CallIntent(ArtDetailActivity.this, StylistActivity.class);
            }
        } else {
            Constant.CallIntent(ArtDetailActivity.this, StylistActivity.class);
        }
    }

    /**
     * Primary interstitial flow: it needs the device online, AD_STATUS "on" and a non-empty
     * inter_OTHER unit id, and otherwise navigates at once. While the ad loads a loading dialog is
     * shown, and any load or show failure hands the same target over to loadAdexadmobads.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(ArtDetailActivity.this)) {
            if (Constant.getAD_STATUS(ArtDetailActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(ArtDetailActivity.this).equals("")) {
                    Dialog dialog = new Dialog(ArtDetailActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(ArtDetailActivity.this);
                    View dialogView = inflater.inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(dialogView);
                    // Non-cancelable, so the dialog stays up until one of the load callbacks
                    // dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The transparent background leaves only the inflated dialog layout
                    // visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(ArtDetailActivity.this, Constant.getinter_OTHER(ArtDetailActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // Marks that an interstitial is loaded; each branch below
                                    // clears the flag again before navigating.
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();
                                    // The ad is shown only while the activity is at least STARTED;
                                    // otherwise the target opens at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(ArtDetailActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(ArtDetailActivity.this, navactivity);
                                    }
                                    // In the not-started branch the callback is still attached,
                                    // but the ad is never shown, so none of its events fire and
                                    // navigation has already happened.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The counters are reset only after an ad was
                                                    // actually dismissed, so both thresholds start over
                                                    // from zero. After a shown ad, navigation waits
                                                    // for the dismissal.
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Constant.CallIntent(ArtDetailActivity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // The dialog was already dismissed in onAdLoaded, so
                                            // this call changes nothing visible.
                                            dialog.dismiss();
                                            // Tries the secondary unit, which navigates to the
                                            // target whether or not its own ad shows.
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
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // A load failure also tries the secondary unit; no loading
                                    // dialog is shown during that second load.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);
                                }
                            });
                } else {
                    Constant.CallIntent(ArtDetailActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(ArtDetailActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(ArtDetailActivity.this, navactivity);

        }
    }

    /**
     * Fallback interstitial using the Adex_inter_Other unit id, with the same online, AD_STATUS
     * and non-empty checks as the primary flow but no loading dialog and no further fallback: a
     * load failure or a show failure navigates straight to the target, so the ad chain ends here.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(ArtDetailActivity.this)) {
            if (Constant.getAD_STATUS(ArtDetailActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(ArtDetailActivity.this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(ArtDetailActivity.this, Constant.getAdex_inter_Other(ArtDetailActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    // Same lifecycle gate as the primary flow: when the activity
                                    // is not STARTED the ad is left unshown and navigation happens
                                    // at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(ArtDetailActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(ArtDetailActivity.this, navactivity);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A dismissed ad from this unit also restarts both
                                                    // thresholds before navigating.
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Constant.CallIntent(ArtDetailActivity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // Unlike the primary flow there is no further unit to
                                            // try, so navigation goes ahead without an ad.
                                            Constant.CallIntent(ArtDetailActivity.this, navactivity);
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
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    mInterstitialAd = null;
                                    Constant.CallIntent(ArtDetailActivity.this, navactivity);

                                }
                            });
                } else {
                    Constant.CallIntent(ArtDetailActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(ArtDetailActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(ArtDetailActivity.this, navactivity);

        }
    }

    /**
     * Static preloader for the shared Constant.GoogleNativeSmall slot using the smallnative unit
     * id; it does nothing while a native ad is already cached, so the slot must be null for a new
     * load. On failure it clears the slot and tries loadAdexMedium_NativeAds.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Log.e("NativeAds.....", "admob Medium Loading: ");
                            // Only stores the ad in the shared slot; displaying it is left to code
                            // that reads the slot.
                            Constant.GoogleNativeSmall = nativeAd;

                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            loadAdexMedium_NativeAds(activity);
                            Log.e("NativeAds.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                        }

                    });
            AdLoader adLoader = builder.build();

            adLoader.loadAd(new
                    AdRequest.Builder().build());
        }
    }

    /**
     * Fallback preloader with the Adex_Small_Native unit and the same null guard; a failure here
     * only clears the slot and logs, ending the chain.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Log.e("NativeAds.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Leaves the slot null, so a later call to either loader will try
                            // again.
                            Constant.GoogleNativeSmall = null;
                            Log.e("NativeAds.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                        }

                    });
            AdLoader adLoader = builder.build();

            adLoader.loadAd(new
                    AdRequest.Builder().build());
        }
    }

    private void findViewById() {
    }

    /**
     * The activity registers itself as page listener in onPostExecute but takes no action on
     * scroll, selection or scroll-state changes.
     */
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
     * Reads the art_style array in doInBackground and builds the pager in onPostExecute, which
     * runs on the UI thread and may touch views; AsyncTask runs onPostExecute after doInBackground
     * returns, so list is set before the adapter reads it.
     */
    private class AsyncTaskBase extends AsyncTask<Integer, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Integer... params) {
            list = getResources().getStringArray(R.array.art_style);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The pager is looked up here, once the data it displays is ready.
            final ViewPager pager = findViewById(R.id.pgrArtDetailId);
            final ArtPagerAdapter adapter = new ArtPagerAdapter(getSupportFragmentManager());
            pager.setOnPageChangeListener(ArtDetailActivity.this);
            pager.setAdapter(adapter);
            // setPageMargin takes pixels, not dp, so this 20 pixel gap looks narrower on denser
            // screens.
            pager.setPageMargin(20);
            // Passing true draws pages from last to first, so earlier pages are drawn over later
            // ones while TransformerOutSlide animates them.
            pager.setPageTransformer(true, new TransformerOutSlide());
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
     * only when no fragment exists yet for a position; each page shows one entry of list.
     */
    private class ArtPagerAdapter extends FragmentPagerAdapter {

        public ArtPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to list.length - 1 as bounded by getCount; for a three-entry
            // array, position 2 yields the third style string.
            return ArtFragment.content(list[position]);
        }

        @Override
        public int getCount() {
            // The page count is the array size, so an empty art_style array gives an empty pager.
            return list.length;
        }

    }
}
