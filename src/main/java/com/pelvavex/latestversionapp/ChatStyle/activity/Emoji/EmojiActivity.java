/*
 * Shows a two-column grid of emoji categories read from a string resource, then opens the detail
 * screen on a tap or StylistActivity on back, sometimes with a full-screen interstitial ad first.
 * onCreate reads the array on a background task; its post-execute step builds the adapter and the
 * tap handler. Taps and back presses raise the shared ADSConstant.btn_click counter. Once it or
 * ADSConstant.start_admob reaches a limit from Constant, a two-tier loader runs: the primary
 * interstitial id first, then the Adex id. It opens the target when the ad is dismissed, or at
 * once if no ad can be shown. All four interstitial loaders write the mInterstitialAd field and
 * the ADSConstant.isintertial_loaded flag. Static helpers keep big and small native ads in
 * Constant, using the same primary-then-Adex fallback.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Emoji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.pelvavex.latestversionapp.ChatStyle.ItemClickSupport;
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

public class EmojiActivity extends AppCompatActivity {

    /**
     * Holds the interstitial that has just loaded. Each loader overwrites it in onAdLoaded and
     * reads it only right after setting it there. onAdShowedFullScreenContent nulls it, so a shown
     * ad is not reused.
     */
    private InterstitialAd mInterstitialAd;
    ImageView back;
    /**
     * native_detail and banner_native are the two containers handed to
     * Constant.load_Small_NativeAds by mediamnative.
     */
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    private LinearLayout banner_container;
    RecyclerView recyclerView;
    /**
     * Raw category entries from R.array.cat_name, each a title and a text joined by "~~". The
     * field stays null until the background task has run, so nothing may index it before
     * onPostExecute.
     */
    String[] list;
    EmojiAdapter adapter;
    /**
     * addcontain is re-laid out only when no native ad is requested, that is offline or with ads
     * switched off.
     */
    RelativeLayout addcontain;
    /**
     * Parts of the last tapped entry. CallIntent reads split[0] as the title, so split must have
     * been set by the item click handler before any item navigation; it is null before the first
     * tap.
     */
    String[] split;
    /**
     * Position of the last tapped item, stored next to split. Navigation itself uses the position
     * passed down through the loaders, not this field.
     */
    int pos;
    Toolbar toolbarEmoji;
    FrameLayout nativelay;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emoji_smarters);

        back = findViewById(R.id.back);

        addcontain = findViewById(R.id.addcontain);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        // The on-screen back arrow goes through onBackPressed, so it follows the same counter and
        // ad logic as the system back key.
        back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

        // Only the resource read runs off the main thread. list, adapter and recyclerView stay
        // null until onPostExecute runs on the main thread.
        new AsynTaskBase().execute();
        // Native ad loading starts at once and does not wait for the grid task. It relies on
        // addcontain, native_detail and banner_native having been found above.
        mediamnative();
    }


    /**
     * Shows a primary-id interstitial before opening navactivity for the tapped grid position.
     * Being offline, AD_STATUS other than "on" (case ignored) or an empty primary id all navigate
     * at once with no ad. A load or show failure hands over to loadAdexadmobads, which tries the
     * Adex id and does its own navigation.
     */
    public void loadadmobad(final Class<?> navactivity, int position) {
        if (Constant.isOnline(EmojiActivity.this)) {
            if (Constant.getAD_STATUS(EmojiActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(EmojiActivity.this).equals("")) {

                    // A non-cancelable loading dialog covers the screen while the request runs. It
                    // is dismissed in both onAdLoaded and onAdFailedToLoad, so it goes away
                    // whichever load callback arrives.
                    final Dialog dialog = new Dialog(EmojiActivity.this);
                    View view = LayoutInflater.from(EmojiActivity.this).inflate(R.layout.adload_dialog, null);

                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(EmojiActivity.this, Constant.getinter_OTHER(EmojiActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    EmojiActivity.this.mInterstitialAd = interstitialAd;
                                    // This is a shared flag for the whole app. It turns true on
                                    // load and is cleared when the ad is dismissed or skipped.
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();
                                    // The ad is shown only while the activity is at least STARTED,
                                    // so it never appears over a backgrounded screen; there the
                                    // target opens at once instead.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(EmojiActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        CallIntent(EmojiActivity.this, navactivity, position);
                                    }
                                    // After a shown ad, navigation waits for dismissal, so the
                                    // user reaches the target screen only after closing the ad.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            EmojiActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Dismissal resets the flag and both counters to 0.
                                                    // The next ad is then requested only after
                                                    // start_admob or btn_click builds up again to its
                                                    // Constant limit.
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Log.d("FINNYYY", "run: ");
                                                    CallIntent(EmojiActivity.this, navactivity, position);

                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            Log.d("TAG", "The ad failed to show.");
                                            dialog.dismiss();

                                            // A show failure falls through to the Adex
                                            // interstitial, and that method navigates on every
                                            // outcome, so no CallIntent is made here.
                                            loadAdexadmobads(navactivity, position);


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
                                    dialog.dismiss();
                                    // The reference is cleared and the Adex id is tried once, with
                                    // no loading dialog.
                                    loadAdexadmobads(navactivity, position);

                                }
                            });
                } else {
                    // With an empty primary id, neither tier is tried and the detail screen opens
                    // directly.
                    CallIntent(EmojiActivity.this, navactivity, position);
                }
            } else {
                CallIntent(EmojiActivity.this, navactivity, position);
            }

        } else {
            CallIntent(EmojiActivity.this, navactivity, position);
        }
    }

    /**
     * Second tier for item navigation. It uses the same checks and show logic as loadadmobad, but
     * with the Adex id, no loading dialog and no further fallback. Any load or show failure opens
     * the target straight away. Connectivity and AD_STATUS are checked again here because this
     * runs later, from loadadmobad's failure callbacks.
     */
    public void loadAdexadmobads(final Class<?> navactivity, int position) {
        if (Constant.isOnline(EmojiActivity.this)) {
            if (Constant.getAD_STATUS(EmojiActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(EmojiActivity.this, Constant.getAdex_inter_Other(EmojiActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    EmojiActivity.this.mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(EmojiActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        CallIntent(EmojiActivity.this, navactivity, position);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            EmojiActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    // As on the primary path, the detail screen opens
                                                    // only after the Adex ad is closed.
                                                    CallIntent(EmojiActivity.this, navactivity, position);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            Log.d("TAG", "The ad failed to show.");

                                            // Only dismissal resets the ADSConstant counters. This
                                            // path and the load-failure path leave them as they
                                            // were, so the next tap or back press still meets the
                                            // limit and requests an ad again.
                                            CallIntent(EmojiActivity.this, navactivity, position);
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
                                    // Both ids have failed, so the detail screen opens without an
                                    // ad.
                                    CallIntent(EmojiActivity.this, navactivity, position);

                                }
                            });
                } else {
                    CallIntent(EmojiActivity.this, navactivity, position);
                }
            } else {
                CallIntent(EmojiActivity.this, navactivity, position);
            }

        } else {
            CallIntent(EmojiActivity.this, navactivity, position);
        }
    }


    /**
     * Back-navigation counterpart of loadadmobad, with the same gating, loading dialog and
     * primary-then-Adex fallback. Every exit calls Constant.CallIntent with only the target class,
     * not the local CallIntent. It therefore never reads split and works even when back is pressed
     * before any item was tapped.
     */
    public void loadadmobadback(final Class<?> navactivity) {
        if (Constant.isOnline(EmojiActivity.this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {

                    final Dialog dialog = new Dialog(EmojiActivity.this);
                    View view = LayoutInflater.from(EmojiActivity.this).inflate(R.layout.adload_dialog, null);

                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    EmojiActivity.this.mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(EmojiActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(EmojiActivity.this, navactivity);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            EmojiActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    Log.d("FINNYYY", "run: ");
                                                    Constant.CallIntent(EmojiActivity.this, navactivity);

                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            Log.d("TAG", "The ad failed to show.");
                                            dialog.dismiss();

                                            // A show failure passes to the Adex back loader, which
                                            // navigates on every outcome.
                                            loadAdexadmobadsback(navactivity);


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
                                    dialog.dismiss();
                                    // A load failure also passes to the Adex back loader once the
                                    // dialog is gone.
                                    loadAdexadmobadsback(navactivity);

                                }
                            });
                } else {
                    // With an empty primary id, both tiers are skipped, as in loadadmobad.
                    Constant.CallIntent(EmojiActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(EmojiActivity.this, navactivity);
            }

        } else {
            Constant.CallIntent(EmojiActivity.this, navactivity);
        }
    }

    /**
     * Second tier for back navigation: it uses the Adex id and no dialog. Any load or show failure
     * goes straight to Constant.CallIntent for StylistActivity.
     */
    public void loadAdexadmobadsback(final Class<?> navactivity) {
        if (Constant.isOnline(EmojiActivity.this)) {
            if (Constant.getAD_STATUS(EmojiActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(EmojiActivity.this, Constant.getAdex_inter_Other(EmojiActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    EmojiActivity.this.mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(EmojiActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(EmojiActivity.this, navactivity);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            EmojiActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;

                                                    Constant.CallIntent(EmojiActivity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            Log.d("TAG", "The ad failed to show.");

                                            Constant.CallIntent(EmojiActivity.this, navactivity);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    mInterstitialAd = null;
                                    // Both ids have failed, so StylistActivity opens without an
                                    // ad.
                                    Constant.CallIntent(EmojiActivity.this, navactivity);

                                }
                            });
                } else {
                    Constant.CallIntent(EmojiActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(EmojiActivity.this, navactivity);
            }

        } else {
            Constant.CallIntent(EmojiActivity.this, navactivity);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button goes through onBackPressed so it shares the ad gating. super is
        // still called afterwards and its result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts a small native ad into native_detail and banner_native when the device is online, ads
     * are on and a small native id exists. Offline or with ads off, addcontain is given full width
     * and wrap-content height instead. With ads on but an empty small native id, neither branch
     * changes the layout.
     */
    public void mediamnative() {
        if (Constant.isOnline(EmojiActivity.this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)  && !Constant.getsmallnative(this).equalsIgnoreCase("")) {
                    Constant.load_Small_NativeAds(EmojiActivity.this, native_detail, banner_native);//smallnativead
                    Constant.GoogleNativeSmall = null;
                    Constant.load_Small_NativeAds(EmojiActivity.this, native_detail, banner_native);
                }
            } else {
                // These are LinearLayout params, so they fit only if addcontain sits inside a
                // LinearLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);

            }


        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);

        }
    }


    /**
     * Replaces the default back handling. super is never called, so this method does not itself
     * finish the screen; it opens StylistActivity, either directly or after an interstitial. Back
     * presses add to the same btn_click total as grid taps.
     */
    @Override
    public void onBackPressed() {
        ADSConstant.btn_click++;
        // Back ads depend first on the inter_Back setting being the string "true", case ignored.
        // For any other value no limit is checked and no ad is shown, although btn_click has
        // already been incremented above.
        if (Constant.getinter_Back(EmojiActivity.this).equalsIgnoreCase("true")) {
            // Either limit is enough. For example, with getAD_SECOND 30, getButton_click_no 3,
            // start_admob 10 and btn_click now 3: 10 >= 30 fails, but 3 >= 3 passes, so the ad
            // path runs.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(EmojiActivity.this)) {
                loadadmobadback(StylistActivity.class);
            } else {
                if (ADSConstant.btn_click >= Constant.getButton_click_no(EmojiActivity.this)) {
                    loadadmobadback(StylistActivity.class);
                } else {
                    Constant.CallIntent(EmojiActivity.this, StylistActivity.class);
                }
            }
        } else {
            Constant.CallIntent(EmojiActivity.this, StylistActivity.class);
        }
    }

    /**
     * Starts the target screen with two extras: "title" from split[0] of the last tapped entry,
     * and "position" from the pos argument, which shadows the field of the same name. For an entry
     * "Cats~~X" the title is "Cats". Because split is set only by the item click handler, this
     * must not run before a tap.
     */
    public void CallIntent(Context main, Class<?> start, int pos) {
        Log.d("FINNYYY", "CallIntent: " + start);
        Intent intent = new Intent(main, start);
        intent.putExtra("title", split[0]);
        intent.putExtra("position", pos);
        main.startActivity(intent);
    }

    /**
     * Preloads a big native ad into the shared Constant.GoogleNativeBig field and does nothing
     * while one is already held. The ad is only stored, not displayed. On load failure the field
     * is cleared and the Adex big id is tried.
     */
    public static void loadBig_NativeAds(Activity activityContext) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activityContext, Constant.getbignative(activityContext));

            // OnNativeAdLoadedListener implementation.
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("NativeAds.....111", "admob Loading: ");
                            Constant.GoogleNativeBig = nativeAd;
                        }
                    });
            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeBig = null;
                            // The Adex loader repeats the null check, so an ad stored in the
                            // meantime is kept rather than replaced.
                            loadAdexBig_NativeAds(activityContext);
                            Log.e("NativeAds.....", "admob onAdFailedToLoad: " + adError);
                        }
                    }).build();

            // Loading is asynchronous: the method returns before any ad arrives, so
            // GoogleNativeBig cannot be read straight after the call.
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Second tier for the big native field: the same null check, but with the Adex id and no
     * further fallback. A failure here leaves Constant.GoogleNativeBig null until the next call.
     */
    public static void loadAdexBig_NativeAds(Activity activityContext) {
        if (Constant.GoogleNativeBig == null) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activityContext, Constant.getAdex_Big_Native(activityContext));

            // OnNativeAdLoadedListener implementation.
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("NativeAds.....", "adex Loading: ");
                            Constant.GoogleNativeBig = nativeAd;
                        }
                    });
            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeBig = null;
                            Log.e("NativeAds.....", "adex onAdFailedToLoad: " + adError);
                        }
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same two-tier pattern for Constant.GoogleNativeSmall, using the small native id and falling
     * back to loadAdexMedium_NativeAds. mediamnative also nulls this field.
     */
    public static void loadMedium_NativeAds(Activity activityContext) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activityContext, Constant.getsmallnative(activityContext));

            // OnNativeAdLoadedListener implementation.
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("NativeAds.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    });
            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeSmall = null;
                            loadAdexMedium_NativeAds(activityContext);
                            Log.e("NativeAds.....", "admob Medium onAdFailedToLoad: " + adError);
                        }
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Last tier for the small native field: a failure only clears the field and logs.
     */
    public static void loadAdexMedium_NativeAds(Activity activityContext) {
        if (Constant.GoogleNativeSmall == null) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activityContext, Constant.getAdex_Small_Native(activityContext));

            // OnNativeAdLoadedListener implementation.
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                            Log.e("NativeAds.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    });
            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("NativeAds.....", "adex Medium onAdFailedToLoad: " + adError);
                        }
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Reads the category array off the main thread, then builds the grid and its tap handler on
     * the main thread. onPreExecute adds nothing beyond the superclass.
     */
    private class AsynTaskBase extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        public Void doInBackground(Void... voids) {
            list = getResources().getStringArray(R.array.cat_name);
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            adapter = new EmojiAdapter(EmojiActivity.this, list);
            recyclerView = findViewById(R.id.recyclerEmojiId);
            // Two equal columns. The adapter gets the same array the click handler indexes, so
            // adapter positions match list indices.
            recyclerView.setLayoutManager(new GridLayoutManager(EmojiActivity.this, 2));
            recyclerView.setAdapter(adapter);
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                    // split and pos are stored before any ad work because CallIntent may run much
                    // later, from an ad callback, and reads split then.
                    split = list[position].split("~~");
                    pos = position;
                    // Taps and back presses share this counter; dismissing any interstitial resets
                    // it to 0.
                    ADSConstant.btn_click++;
                    // Example with getButton_click_no 3 and start_admob below its limit: the first
                    // and second taps open the detail screen directly. The third reaches 3 >= 3
                    // and goes through loadadmobad, and once that ad is dismissed btn_click is 0
                    // again.
                    if (ADSConstant.start_admob >= Constant.getAD_SECOND(EmojiActivity.this)) {
                        loadadmobad(EmojiDetailActivity.class, position);
                    } else {
                        if (ADSConstant.btn_click >= Constant.getButton_click_no(EmojiActivity.this)) {
                            loadadmobad(EmojiDetailActivity.class, position);
                        } else {
                            CallIntent(EmojiActivity.this, EmojiDetailActivity.class, position);
                        }
                    }
                }
            });
        }
    }
}
