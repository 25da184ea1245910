/*
 * Shows one emoji category as a swipeable pager and wraps leaving the screen in an interstitial-ad
 * flow. onCreate reads a title and a category position from the launching Intent and starts
 * LoadAsyncTask, which picks a string array by that position into the list field. Its
 * onPostExecute then builds EmojiPagerAdapter over that list, so the pager exists only after the
 * array is chosen. Leaving through the system back key, the back image or the toolbar home item
 * goes through onBackPressed. That method uses shared counters in ADSConstant and settings from
 * Constant to either open EmojiActivity directly or first try an interstitial through loadadmobad,
 * with loadAdexadmobads as the second unit. The static loaders at the end fill the shared
 * Constant.GoogleNativeBig and Constant.GoogleNativeSmall slots, and the first loader for each
 * slot hands over to a second unit when its load fails.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Emoji;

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
import com.pelvavex.latestversionapp.ChatStyle.extrass.TransformerOutSlide;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

/**
 * Registers itself as the pager's page-change listener in onPostExecute; the three listener
 * callbacks do nothing, so paging has no side effects on this screen.
 */
public class EmojiDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Category strings for the pager, written by LoadAsyncTask.doInBackground and read by
     * EmojiPagerAdapter; it is null until the task assigns it, which is why the adapter is only
     * created in onPostExecute.
     */
    String[] list;
    Toolbar toolbarEmojiDetail;
    TextView tittle;
    ImageView back;

    RelativeLayout addcontain;
    private AdView adView1;

    private LinearLayout adContainerView;
    private LinearLayout banner_native;

    FrameLayout nativelay;
    /**
     * Holds the interstitial between a successful load and its show; set back to null once the ad
     * is shown or when a load fails.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Container passed to Constant.load_Small_NativeAds by mediamnative, together with
     * banner_native.
     */
    private FrameLayout native_detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_detail_smarters);
        nativelay = findViewById(R.id.nativelay);
        tittle = findViewById(R.id.tittle);
        back = findViewById(R.id.back);

        findViewById();
        Intent intent = getIntent();
        // The title comes straight from the "title" extra; tittle has to be looked up above before
        // this call.
        tittle.setText(intent.getStringExtra("title"));
        // The category index comes from the "position" extra, defaulting to 0 when absent, which
        // selects cat_love in doInBackground; the pager is only built when the task finishes.
        new LoadAsyncTask().execute(intent.getIntExtra("position", 0));


        // These views are looked up before mediamnative runs, since it reads native_detail,
        // banner_native and addcontain.
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        addcontain = findViewById(R.id.addcontain);

        // The on-screen back image takes the same ad-gated path as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mediamnative();
    }

    /**
     * Decides whether this screen loads a small native ad. Offline, or with AD_STATUS other than
     * "on" (compared without case), addcontain gets MATCH_PARENT width and WRAP_CONTENT height;
     * online with ads on and a non-empty small native unit, the ad is loaded into native_detail
     * and banner_native. With ads on but an empty unit string nothing at all is done.
     */
    public void mediamnative() {
        if (Constant.isOnline(EmojiDetailActivity.this)) {
            if (Constant.getAD_STATUS(EmojiDetailActivity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(EmojiDetailActivity.this) && !Constant.getsmallnative(this).equalsIgnoreCase("")) {
                    Constant.load_Small_NativeAds(EmojiDetailActivity.this, native_detail, banner_native);
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Small_NativeAds(EmojiDetailActivity.this, native_detail, banner_native);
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

    private void findViewById() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item takes the same ad-gated path as the back key; the superclass
        // result is still returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts each back request and chooses whether to try an interstitial before opening
     * EmojiActivity. An ad is tried only when the inter_Back setting is "true" and either
     * ADSConstant.start_admob has reached AD_SECOND or the click count has reached
     * Button_click_no. Example: with a click threshold of 3 and btn_click at 1, this press makes
     * it 2 and opens EmojiActivity directly; the next press makes it 3 and calls loadadmobad.
     */
    @Override
    public void onBackPressed() {
        // Incremented before the checks, so the current press counts toward the threshold; it is
        // reset to 0 only when an interstitial is dismissed.
        ADSConstant.btn_click++;
        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            // start_admob is a shared counter compared against the AD_SECOND setting; once it is
            // reached the click count is not consulted.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(EmojiActivity.class);
            } else {
                if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                    loadadmobad(EmojiActivity.class);
                } else {
                    Constant.CallIntent(this, EmojiActivity.class);
                }
            }
        } else {
            Constant.CallIntent(this, EmojiActivity.class);
        }
    }

    /**
     * Picks the category array off the main thread and builds the pager afterwards; it passes its
     * result through the outer list field rather than returning a value.
     */
    private class LoadAsyncTask extends AsyncTask<Integer, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Integer... integers) {
            // Maps the position extra 0 to 23 onto one category array each; a value outside that
            // range matches no case and leaves list unassigned.
            switch (integers[0]) {
                case 0:
                    list = getResources().getStringArray(R.array.cat_love);
                    break;
                case 1:
                    list = getResources().getStringArray(R.array.cat_sad);
                    break;
                case 2:
                    list = getResources().getStringArray(R.array.cat_sorry);
                    break;
                case 3:
                    list = getResources().getStringArray(R.array.cat_happy);
                    break;
                case 4:
                    list = getResources().getStringArray(R.array.cat_surprised);
                    break;
                case 5:
                    list = getResources().getStringArray(R.array.cat_scared);
                    break;
                case 6:
                    list = getResources().getStringArray(R.array.cat_sing_music);
                    break;
                case 7:
                    list = getResources().getStringArray(R.array.cat_dance);
                    break;
                case 8:
                    list = getResources().getStringArray(R.array.cat_smug);
                    break;
                case 9:
                    list = getResources().getStringArray(R.array.cat_failure);
                    break;
                case 10:
                    list = getResources().getStringArray(R.array.cat_newyear);
                    break;
                case 11:
                    list = getResources().getStringArray(R.array.cat_animals);
                    break;
                case 12:
                    list = getResources().getStringArray(R.array.cat_weapon);
                    break;
                case 13:
                    list = getResources().getStringArray(R.array.cat_flag);
                    break;
                case 14:
                    list = getResources().getStringArray(R.array.cat_evil);
                    break;
                case 15:
                    list = getResources().getStringArray(R.array.cat_number);
                    break;
                case 16:
                    list = getResources().getStringArray(R.array.cat_angry);
                    break;
                case 17:
                    list = getResources().getStringArray(R.array.cat_bye);
                    break;
                case 18:
                    list = getResources().getStringArray(R.array.cat_confused);
                    break;
                case 19:
                    list = getResources().getStringArray(R.array.cat_kiss);
                    break;
                case 20:
                    list = getResources().getStringArray(R.array.cat_shy);
                    break;
                case 21:
                    list = getResources().getStringArray(R.array.cat_tired);
                    break;
                case 22:
                    list = getResources().getStringArray(R.array.cat_wink);
                    break;
                case 23:
                    list = getResources().getStringArray(R.array.cat_other);
                    break;
            }

            // The result travels in the list field, so the Void result is always null.
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // onPostExecute runs on the main thread after doInBackground has finished, so list is
            // already set when the adapter first asks for getCount.
            ViewPager pagerEmoji = findViewById(R.id.pgrEmojiId);
            EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
            pagerEmoji.setOnPageChangeListener(EmojiDetailActivity.this);
            pagerEmoji.setAdapter(emojiPagerAdapter);
            // ViewPager takes the page margin in pixels, so the gap between pages is 20 px
            // whatever the screen density.
            pagerEmoji.setPageMargin(20);
            // Passing true makes the pager draw pages in reverse order while TransformerOutSlide
            // animates them.
            pagerEmoji.setPageTransformer(true, new TransformerOutSlide());
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem is only
     * asked for positions that have no fragment yet.
     */
    private class EmojiPagerAdapter extends FragmentPagerAdapter {
        public EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The counter label is 1-based: position 0 in a list of 12 gives "1 / 12", and the
            // last position gives "12 / 12".
            String counter = (position + 1) + " / " + list.length;
            // EmojiFragment.content receives the category string for this page plus its counter
            // label.
            return EmojiFragment.content(list[position], counter);
        }


        @Override
        public int getCount() {
            // The page count equals the array length, so an empty array gives an empty pager.
            return list.length;
        }
    }

    /**
     * The page-change callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    /**
     * Tries the primary interstitial unit from getinter_OTHER and then opens navactivity. It goes
     * straight to navactivity when offline, when AD_STATUS is not "on", or when the unit string is
     * empty. While loading it shows a non-cancelable adload_dialog, so the user cannot leave
     * before the load resolves; both failure callbacks dismiss it and hand over to
     * loadAdexadmobads.
     */
    public void loadadmobad(Class<?> navactivity) {
        if (!Constant.isOnline(EmojiDetailActivity.this)) {
            Constant.CallIntent(EmojiDetailActivity.this, navactivity);
        } else {
            if (Constant.getAD_STATUS(EmojiDetailActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(EmojiDetailActivity.this).equals("")) {
                    Dialog dialog = new Dialog(EmojiDetailActivity.this);
                    dialog.setContentView(LayoutInflater.from(EmojiDetailActivity.this).inflate(R.layout.adload_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    // The transparent background lets only the inflated dialog content show,
                    // without the default window frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The load is asynchronous; this method returns at once and the callbacks
                    // below decide where navigation goes.
                    InterstitialAd.load(EmojiDetailActivity.this, Constant.getinter_OTHER(EmojiDetailActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Marks the shared ADSConstant flag while an interstitial is loaded;
                            // it is cleared again when the screen is not started or the ad is
                            // dismissed.
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is shown only while this screen is at least STARTED;
                            // otherwise the target opens at once.
                            if (EmojiDetailActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(EmojiDetailActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(EmojiDetailActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Navigation runs on the UI thread, and start_admob and
                                    // btn_click are reset to 0 first, so the next back press has
                                    // to reach the thresholds again before another ad is tried.
                                    EmojiDetailActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(EmojiDetailActivity.this, navactivity);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    // A show failure closes the loading dialog and retries with
                                    // the secondary unit rather than navigating.
                                    dialog.dismiss();
                                    loadAdexadmobads(navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Drops the reference once the ad is shown; the callback set
                                    // above still receives the dismissal.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On load failure the dialog is closed and the secondary unit from
                            // getAdex_inter_Other is tried through loadAdexadmobads.
                            mInterstitialAd = null;
                            dialog.dismiss();
                            loadAdexadmobads(navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(EmojiDetailActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(EmojiDetailActivity.this, navactivity);
            }
        }
    }


    /**
     * Secondary interstitial attempt, called in this class only from loadadmobad's failure
     * callbacks. It makes the same online, AD_STATUS and non-empty-unit checks but shows no
     * loading dialog, and it ends the chain: a failed load or failed show opens navactivity
     * directly instead of retrying.
     */
    public void loadAdexadmobads(Class<?> navactivity) {
        if (!Constant.isOnline(EmojiDetailActivity.this)) {
            Constant.CallIntent(EmojiDetailActivity.this, navactivity);
        } else {
            if (Constant.getAD_STATUS(EmojiDetailActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(EmojiDetailActivity.this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(EmojiDetailActivity.this, Constant.getAdex_inter_Other(EmojiDetailActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            // As in loadadmobad, the ad is shown only when this screen is at least
                            // STARTED; otherwise the flag is cleared and navactivity opens without
                            // an ad.
                            if (EmojiDetailActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(EmojiDetailActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(EmojiDetailActivity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    EmojiDetailActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same reset of the shared counters as in loadadmobad,
                                            // so a dismissed ad from either unit restarts the
                                            // back-press thresholds.
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(EmojiDetailActivity.this, navactivity);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    // No further fallback here: a show failure goes straight to
                                    // navactivity.
                                    Constant.CallIntent(EmojiDetailActivity.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            Constant.CallIntent(EmojiDetailActivity.this, navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(EmojiDetailActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(EmojiDetailActivity.this, navactivity);
            }
        }
    }


    // Native ads

    /////// admob big native, falls back to Adex on failure
    public static void loadBig_NativeAds(final Activity context) {
        // Static loader for the shared big native slot: it does nothing while
        // Constant.GoogleNativeBig already holds an ad, so a stored ad is reused until other code
        // sets the slot back to null.
        if (Constant.GoogleNativeBig == null) {

            AdLoader adLoader = new AdLoader.Builder(context, Constant.getbignative(context))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd ad) {
                            Log.e("NativeAds.....111", "admob Loading: ");
                            // The loaded ad is only stored in the shared slot; nothing in this
                            // method displays it.
                            Constant.GoogleNativeBig = ad;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeBig = null;
                            // On failure the slot is cleared and the Adex big unit is tried once;
                            // loadAdexBig_NativeAds checks the slot for null again before loading.
                            loadAdexBig_NativeAds(context);
                            Log.e("NativeAds.....", "admob onAdFailedToLoad: " + adError);
                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /////// Adex big native
    public static void loadAdexBig_NativeAds(final Activity context) {
        // Second unit for the big slot, reached from loadBig_NativeAds on failure; its own failure
        // leaves the slot null with no further retry.
        if (Constant.GoogleNativeBig == null) {

            AdLoader adLoader = new AdLoader.Builder(context, Constant.getAdex_Big_Native(context))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd ad) {
                            Log.e("NativeAds.....", "adex Loading: ");
                            Constant.GoogleNativeBig = ad;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeBig = null;
                            Log.e("NativeAds.....", "adex onAdFailedToLoad: " + adError);
                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /////// admob MEDIUM_Native, falls back to Adex on failure
    public static void loadMedium_NativeAds(final Activity context) {
        // Same pattern for the small slot Constant.GoogleNativeSmall, which mediamnative also sets
        // to null; the unit from getsmallnative is tried first and a stored ad blocks any new
        // load.
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(context, Constant.getsmallnative(context))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd ad) {
                            Log.e("NativeAds.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = ad;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeSmall = null;
                            // Falls back to the Adex small unit after clearing the slot.
                            loadAdexMedium_NativeAds(context);
                            Log.e("NativeAds.....", "admob Medium onAdFailedToLoad: " + adError);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /////// Adex MEDIUM_Native
    public static void loadAdexMedium_NativeAds(final Activity context) {
        // Last attempt for the small slot; on failure GoogleNativeSmall stays null until a later
        // call loads it.
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(context, Constant.getAdex_Small_Native(context))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd ad) {
                            Log.e("NativeAds.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = ad;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("NativeAds.....", "adex Medium onAdFailedToLoad: " + adError);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

}
