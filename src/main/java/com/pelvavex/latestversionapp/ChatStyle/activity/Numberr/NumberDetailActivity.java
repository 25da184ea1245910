/*
 * Shows a swipeable pager of number styles that starts at the style the caller picked, and puts
 * interstitial ads in front of leaving the screen. onCreate reads position, text and size from the
 * intent and places a small native or a medium banner ad according to values from Constant. An
 * AsyncTask then loads the number_style array and installs the pager adapter on the main thread.
 * Back presses count clicks in ADSConstant; once a threshold is reached, loadadmobad tries one
 * interstitial unit and loadAdexadmobads a second, and NumberActivity follows dismissal or any
 * failure. Static helpers fill Constant's shared native ad slots, each falling back to a second
 * unit.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Numberr;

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

public class NumberDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    Toolbar toolbarNumberDetail;
    /**
     * Index of the first style shown: pager page 0 maps to list[position]. It comes from the
     * intent and defaults to 0.
     */
    int position = 0;
    /**
     * Stays null until doInBackground fills it; the adapter that reads it is created only
     * afterwards, in onPostExecute.
     */
    String[] list;
    String text;
    /**
     * Total number of styles, from the intent; the pager shows size - position pages.
     */
    int size;
    TextView tittle;
    ImageView back;
    private FrameLayout native_detail;
    /**
     * Holds the loaded interstitial between load and show; it is set to null once the ad has shown
     * or a load fails.
     */
    private InterstitialAd mInterstitialAd;
    RelativeLayout addcontain;
    private LinearLayout adContainerView, banner_native;
    FrameLayout nativelay;
    private AdView adView1;
    /**
     * The ad views must be found before mediamnative runs, because it writes into native_detail,
     * banner_native and addcontain. Missing int extras become 0, and a missing "text" leaves text
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_detail);
        tittle = findViewById(R.id.tittle);
        back = findViewById(R.id.back);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        addcontain = findViewById(R.id.addcontain);

        mediamnative();
        findViewById();
        Intent intent = this.getIntent();
        position = intent.getIntExtra("position", 0);
        text = intent.getStringExtra("text");
        size = intent.getIntExtra("size", 0);
        new AsyncTaskBase().execute();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Chooses the ad for this screen. For example, online, AD_STATUS "ON" (case is ignored),
     * is_rectbanner "false" and a non-empty small-native id load a small native ad; any other
     * is_rectbanner value loads a medium banner. When offline or with ads off, addcontain is given
     * MATCH_PARENT width and WRAP_CONTENT height instead.
     */
    public void mediamnative()
    {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {
                        if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {
                            Constant.load_Small_NativeAds(this, native_detail, banner_native);
                            // Constant.GoogleNativeSmall is the same shared slot that
                            // loadMedium_NativeAds checks, so null here lets a later request fill
                            // it again.
                            Constant.GoogleNativeSmall=null;
                            Constant.load_Small_NativeAds(this, native_detail, banner_native);
                        }
                    } else {
                        Constant.MediumBanner(this, banner_native);
                    }
                }
            } else {
                // The LayoutParams type has to match addcontain's parent layout, which is a
                // LinearLayout here.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                addcontain.setLayoutParams(params);
            }
        }
        else
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            addcontain.setLayoutParams(params);
        }
    }

    /**
     * Takes no arguments, so it overloads rather than replaces the Activity's findViewById(int),
     * which is still used in onPostExecute. It only sets the title text.
     */
    private void findViewById() {
        tittle.setText(getString(R.string.title_number));
    }

    /**
     * The toolbar home button goes through the same ad-gated onBackPressed, then still falls
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The activity is registered as the pager's listener in onPostExecute, but it does nothing on
     * scroll, selection or state changes.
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
     * Maps pages onto the tail of the style list. For example, position 3 and size 10 give 7
     * pages: page 0 shows list[3] and page 6 shows list[9]. Every page gets the same text.
     */
    private class NumberDetailPagerAdapter extends FragmentPagerAdapter {
        public NumberDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return NumberFragment.content(text, list[NumberDetailActivity.this.position + position]);
        }

        @Override
        public int getCount() {
            return size - NumberDetailActivity.this.position;
        }
    }

    /**
     * Reads the string array on a worker thread. The adapter is built in onPostExecute, which runs
     * on the main thread, where views may be changed.
     */
    private class AsyncTaskBase extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            list = getResources().getStringArray(R.array.number_style);

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This resolves to the Activity's findViewById(int), since the inner class declares
            // none of its own.
            ViewPager viewPager = findViewById(R.id.pgrNumberDetailId);
            NumberDetailPagerAdapter numberDetailPagerAdapter = new NumberDetailPagerAdapter(getSupportFragmentManager());
            viewPager.setOnPageChangeListener(NumberDetailActivity.this);
            viewPager.setAdapter(numberDetailPagerAdapter);
            // The margin is in pixels and sets the gap between neighbouring pages.
            viewPager.setPageMargin(20);
            // Passing true draws pages in reverse order while TransformerOutSlide animates them.
            viewPager.setPageTransformer(true, new TransformerOutSlide());
        }
    }



    /**
     * Never calls super, so leaving the screen always means handing NumberActivity to CallIntent,
     * either directly or through the ad flow. The click counter is raised first. For example, with
     * Button_click_no at 3 and start_admob below AD_SECOND, the third press loads an ad. Both
     * counters are reset only after an ad is dismissed.
     */
    @Override
    public void onBackPressed() {
        ADSConstant.btn_click++;
        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob>=Constant.getAD_SECOND(this)) {
                loadadmobad(NumberActivity.class);
            } else if (ADSConstant.btn_click>=Constant.getButton_click_no(this)){
                loadadmobad(NumberActivity.class);
            }else
            {
                Constant.CallIntent(this, NumberActivity.class);
            }
        }else
        {
            Constant.CallIntent(this, NumberActivity.class);
        }
    }


    /**
     * First step of the interstitial chain. Offline, ads off or an empty unit id each navigate at
     * once. Otherwise a loading dialog stays up until the load succeeds or fails, and failures
     * fall through to loadAdexadmobads.
     */
    public void loadadmobad(final Class<?> navActivity)
    {
        if(Constant.isOnline(this))
        {
            if(Constant.getAD_STATUS(this).equalsIgnoreCase("on"))
            {
                if (!Constant.getinter_OTHER(this).equals(""))
                {
                    final  Dialog dialog = new Dialog(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(view);
                    // The dialog cannot be cancelled, so the user cannot leave it while the load
                    // is pending; it is dismissed on both load and failure.
                    dialog.setCancelable(false);
                    dialog.show();
                    // A transparent window background leaves only the inflated layout visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_OTHER(this),  adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded =true;
                                    dialog.dismiss();
                                    // The ad is shown only while the activity is at least STARTED.
                                    // Navigation then happens in onAdDismissedFullScreenContent,
                                    // not here; below STARTED it happens here at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                                    {
                                        mInterstitialAd.show(NumberDetailActivity.this);
                                    }
                                    else
                                    {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(NumberDetailActivity.this, navActivity);
                                    }

                                    // Navigation for a shown ad is handled in this callback, so
                                    // the screen stays in place until the user closes the ad.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            // Zeroing start_admob and btn_click restarts both
                                            // thresholds in onBackPressed before moving on.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob =0;
                                                    ADSConstant.btn_click =0;
                                                    Constant.CallIntent(NumberDetailActivity.this, navActivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            // Called when ad fails to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // A failed show falls back to the second unit, which
                                            // navigates in every outcome, so the user is not left
                                            // on this screen.
                                            dialog.dismiss();
                                            loadAdexadmobads(navActivity);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Set the ad reference to null so you don't show the ad a second time.
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // A failed load clears the stored ad and retries with the
                                    // second unit.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    loadAdexadmobads(navActivity);
                                }
                            });
                }
                else
                {
                    Constant.CallIntent(this, navActivity);
                }
            } else
            {
                Constant.CallIntent(this, navActivity);
            }
        }
        else
        {
            Constant.CallIntent(this,navActivity);
        }
    }

    /**
     * Second and last step of the chain. It works like loadadmobad but uses the Adex unit and
     * shows no dialog. Each failure, whether in the guards, the load or the show, navigates
     * directly, so the chain ends here.
     */
    public void loadAdexadmobads(final Class<?> navActivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this),  adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;

                                    // Same lifecycle rule as in loadadmobad: the ad is shown only
                                    // when STARTED or above, and below that the activity navigates
                                    // at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(NumberDetailActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(NumberDetailActivity.this, navActivity);
                                    }

                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Constant.CallIntent(NumberDetailActivity.this, navActivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            // Called when ad fails to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // Unlike the first step, a failure to show goes
                                            // straight to navigation and tries no further unit.
                                            Constant.CallIntent(NumberDetailActivity.this, navActivity);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Set the ad reference to null so you don't show the ad a second time.
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    mInterstitialAd = null;
                                    Constant.CallIntent(NumberDetailActivity.this, navActivity);
                                }
                            });
                }
                else
                {
                    Constant.CallIntent(NumberDetailActivity.this, navActivity);
                }
            } else
            {
                Constant.CallIntent(NumberDetailActivity.this, navActivity);
            }
        }
        else
        {
            Constant.CallIntent(NumberDetailActivity.this, navActivity);
        }
    }

    /**
     * Static, so any Activity can prefill Constant.GoogleNativeBig. It sends a request only while
     * that slot is empty, so repeated calls do not replace an ad already stored. A failure clears
     * the slot and tries the Adex big unit.
     */
    public  static void loadBig_NativeAds( final Activity activity)
    {
        if (Constant.GoogleNativeBig == null)
        {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                    Log.e("Meera.....111", "admob Loading: ");
                    // The ad is only stored here; displaying it is left to whichever code later
                    // reads GoogleNativeBig.
                    Constant.GoogleNativeBig = nativeAd;

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Constant.GoogleNativeBig = null;
                    loadAdexBig_NativeAds(activity);

                    Log.e("Meera.....", "admob onAdFailedToLoad: " + adError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fallback for the big native slot. A failure here only logs and leaves the slot null, so
     * nothing retries further.
     */
    public  static void loadAdexBig_NativeAds( final Activity activity)
    {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                    Log.e("Meera.....", "adex Loading: ");
                    Constant.GoogleNativeBig = nativeAd;

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Constant.GoogleNativeBig = null;
                    Log.e("Meera.....", "adex onAdFailedToLoad: " + adError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same pattern for Constant.GoogleNativeSmall: it requests only when that slot is null and
     * falls back to loadAdexMedium_NativeAds on failure.
     */
    public  static void loadMedium_NativeAds( final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
                    {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("Meera.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        Constant.GoogleNativeSmall = null;
                        loadAdexMedium_NativeAds(activity);
                        Log.e("Meera.....", "admob Medium onAdFailedToLoad: " + adError);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Last fallback for the small slot. A failure leaves GoogleNativeSmall null, so a later call
     * to either small loader can request again.
     */
    public  static void loadAdexMedium_NativeAds( final Activity activity)
    {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                    Log.e("Meera.....", "adex Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Constant.GoogleNativeSmall = null;
                    Log.e("Meera.....", "adex Medium onAdFailedToLoad: " + adError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

}
