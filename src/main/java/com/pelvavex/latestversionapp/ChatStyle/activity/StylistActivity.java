/*
 * Shows a menu of text-styling tools and opens the matching screen for each tap, sometimes after a
 * full-screen interstitial ad. Every menu tap and every back press adds one to the shared click
 * counter in ADSConstant. When start_admob has reached the configured ad-seconds value, or the
 * click count has reached the configured click number, navigation goes through loadadmobad instead
 * of a direct CallIntent. loadadmobad tries the primary interstitial unit behind a loading dialog
 * and falls back to loadAdexadmobads, which tries the secondary unit and otherwise navigates
 * directly. The static loaders fill Constant's shared small and big native ad slots, each trying a
 * primary unit and then a secondary one.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.pelvavex.latestversionapp.ChatStyle.activity.Art.ArtDetailActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Emoji.EmojiActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Mirror.MirrorTextActivity_ChatTranslator;
import com.pelvavex.latestversionapp.ChatStyle.activity.Namee.NameActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Numberr.NumberActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Textt.TextActivity;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

/**
 * The activity is also the click listener for the menu rows, so onClick picks the target screen
 * from the id of the tapped view.
 */
public class StylistActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Container handed to Constant.load_Small_NativeAds together with native_detail when a small
     * native ad is requested.
     */
    private LinearLayout banner_native;
    private FrameLayout native_detail;
    /**
     * Wrapper whose layout params are replaced with full width and wrap-content height when ads
     * are off or the device is offline.
     */
    private RelativeLayout addcontain;

    /**
     * Most recent interstitial from either loader method; it is set when a load succeeds and
     * cleared when the ad shows or a load fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Menu rows, each wired to this activity's onClick in findViewById(); the field names map to
     * the tool screens listed in onClick.
     */
    RelativeLayout txtText, txtName, txtNumber, txtEmotiicon, txtArtPic;
    private RelativeLayout reversetext;
    private ImageView back;

    Toolbar toolbarMain;

    /**
     * The order matters here: the layout must be set before any view lookup, and the three ad
     * views must be found before bignative reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stylist_layout);

        // This is the no-argument helper defined below, not the framework lookup; it finds the
        // menu rows and attaches the click listeners.
        findViewById();
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        addcontain = findViewById(R.id.addcontain);
        bignative();
    }

    /**
     * Requests a small native ad only when Constant.GoogleNativeSmall is empty, so an ad already
     * held in the shared slot is kept. A success stores the ad in that slot. A failure clears the
     * slot and makes one attempt with the secondary unit.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        AdLoader.Builder builder = null;
        if (Constant.GoogleNativeSmall == null) {
            builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Devika.....", "admob Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    // The secondary loader has no fallback of its own, so one call makes at most
                    // two requests.
                    loadAdexMedium_NativeAds(activity);
                    Log.e("Devika.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same guard and slot as loadMedium_NativeAds, but it uses the secondary small unit id; a
     * failure leaves the slot null and goes no further.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        AdLoader.Builder builder = null;
        if (Constant.GoogleNativeSmall == null) {
            builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Devika.....", "adex Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    Log.e("Devika.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Asks Constant.load_Small_NativeAds to fill native_detail and banner_native only when the
     * device is online, the ad status equals "on" ignoring case, and the small native unit id is
     * non-empty. Otherwise the only visible effect is the addcontain resize.
     */
    public void bignative() {
        if (Constant.isOnline(StylistActivity.this)) {
            // Any status other than "on" (compared case-insensitively) counts as ads off and takes
            // the resize branch.
            if (Constant.getAD_STATUS(StylistActivity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(StylistActivity.this)) {
                    // An empty unit id skips the request and also leaves addcontain's layout
                    // params unchanged, because this branch has no else.
                    if (!Constant.getsmallnative(StylistActivity.this).equalsIgnoreCase("")) {
                        Constant.load_Small_NativeAds(StylistActivity.this, native_detail, banner_native);
                        Constant.GoogleNativeSmall = null;
                        Constant.load_Small_NativeAds(StylistActivity.this, native_detail, banner_native);
                    }
                }
            } else {
                // With ads off, addcontain is set to match-parent width and wrap-content height,
                // so it takes only the height of its content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        } else {
            // Offline gets the same resize as ads off.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }
    }

    /**
     * Must run after setContentView. findViewById returns null for an id missing from
     * stylist_layout, and the setOnClickListener call below would then throw.
     */
    private void findViewById() {
        txtText = findViewById(R.id.txtTextId);
        txtName = findViewById(R.id.txtNameId);
        txtNumber = findViewById(R.id.txtNumberId);
        txtEmotiicon = findViewById(R.id.txtEmoticonId);
        txtArtPic = findViewById(R.id.txtArtPicId);
        reversetext = findViewById(R.id.reversetext);
        back = findViewById(R.id.back);

        txtText.setOnClickListener(this);
        txtName.setOnClickListener(this);
        txtNumber.setOnClickListener(this);
        txtEmotiicon.setOnClickListener(this);
        txtArtPic.setOnClickListener(this);
        reversetext.setOnClickListener(this);
        // The toolbar back icon calls onBackPressed, so it gets the same counting and ad gating as
        // the system back action.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Every case follows one pattern: add one to btn_click, then take the ad path if either
        // threshold is met, else navigate directly. Example: with a click number of 3 and
        // start_admob below the ad-seconds value, taps one and two open their screens at once, and
        // tap three makes btn_click 3, so 3 >= 3 and loadadmobad runs. After an ad is dismissed
        // both counters return to 0 and the count starts over.
        switch (view.getId()) {
            case R.id.reversetext:
                // The increment comes before the comparison, so the current tap counts toward the
                // click threshold.
                ADSConstant.btn_click = ADSConstant.btn_click + 1;
                // The time threshold is checked first. When it is met, the click count is not
                // consulted, but it was already incremented above.
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StylistActivity.this)) {
                    loadadmobad(MirrorTextActivity_ChatTranslator.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(StylistActivity.this)) {
                    loadadmobad(MirrorTextActivity_ChatTranslator.class);
                } else {
                    // Below both thresholds no ad is requested and the counters are left as they
                    // are.
                    Constant.CallIntent(StylistActivity.this, MirrorTextActivity_ChatTranslator.class);
                }
                break;
            case R.id.txtArtPicId:
                ADSConstant.btn_click = ADSConstant.btn_click + 1;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StylistActivity.this)) {
                    loadadmobad(ArtDetailActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(StylistActivity.this)) {
                    loadadmobad(ArtDetailActivity.class);
                } else {
                    Constant.CallIntent(StylistActivity.this, ArtDetailActivity.class);
                }
                break;
            case R.id.txtEmoticonId:
                ADSConstant.btn_click = ADSConstant.btn_click + 1;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StylistActivity.this)) {
                    loadadmobad(EmojiActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(StylistActivity.this)) {
                    loadadmobad(EmojiActivity.class);
                } else {
                    Constant.CallIntent(StylistActivity.this, EmojiActivity.class);
                }
                break;
            case R.id.txtNameId:
                ADSConstant.btn_click = ADSConstant.btn_click + 1;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StylistActivity.this)) {
                    loadadmobad(NameActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(StylistActivity.this)) {
                    loadadmobad(NameActivity.class);
                } else {
                    Constant.CallIntent(StylistActivity.this, NameActivity.class);
                }
                break;
            case R.id.txtNumberId:
                ADSConstant.btn_click = ADSConstant.btn_click + 1;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StylistActivity.this)) {
                    loadadmobad(NumberActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(StylistActivity.this)) {
                    loadadmobad(NumberActivity.class);
                } else {
                    Constant.CallIntent(StylistActivity.this, NumberActivity.class);
                }
                break;
            case R.id.txtTextId:
                ADSConstant.btn_click = ADSConstant.btn_click + 1;
                if (ADSConstant.start_admob >= Constant.getAD_SECOND(StylistActivity.this)) {
                    loadadmobad(TextActivity.class);
                } else if (ADSConstant.btn_click >= Constant.getButton_click_no(StylistActivity.this)) {
                    loadadmobad(TextActivity.class);
                } else {
                    Constant.CallIntent(StylistActivity.this, TextActivity.class);
                }
                break;


        }
    }

    /**
     * Does not call the superclass. Every back press opens HomeActivity through CallIntent, with
     * or without an ad first.
     */
    @Override
    public void onBackPressed() {
        // The counter goes up even when the back interstitial is disabled, so back presses always
        // count toward the click threshold.
        ADSConstant.btn_click = ADSConstant.btn_click + 1;
        // Only the value "true", ignoring case, turns on the ad check for back presses; any other
        // value goes straight home.
        if (Constant.getinter_Back(StylistActivity.this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(StylistActivity.this)) {
                loadadmobad(HomeActivity.class);
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(StylistActivity.this)) {
                loadadmobad(HomeActivity.class);
            } else {
                Constant.CallIntent(StylistActivity.this, HomeActivity.class);
            }
        } else {
            Constant.CallIntent(StylistActivity.this, HomeActivity.class);
        }
    }

    /**
     * Shows the primary interstitial before opening navactivity. It navigates at once when
     * offline, when the ad status is not "on", or when the primary unit id is empty. Otherwise it
     * blocks the screen with a dialog while the ad loads. Every failure passes navactivity to
     * loadAdexadmobads, which always ends in navigation.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(StylistActivity.this)) {
            if (Constant.getAD_STATUS(StylistActivity.this).equalsIgnoreCase("on")) {
                // An exact, case-sensitive empty check: an empty unit id means no primary
                // interstitial is configured.
                if (Constant.getinter_OTHER(StylistActivity.this).equals("")) {
                    Constant.CallIntent(StylistActivity.this, navactivity);
                } else {
                    // The loading dialog is created only on this path; the secondary loader never
                    // shows one.
                    final Dialog dialog = new Dialog(StylistActivity.this);
                    View view = LayoutInflater.from(StylistActivity.this).inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(view);
                    // Non-cancelable, so the user cannot dismiss it while the load is pending; the
                    // load callbacks below dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The load is asynchronous: this method returns at once, and navigation
                    // happens later in one of the callbacks.
                    InterstitialAd.load(StylistActivity.this, Constant.getinter_OTHER(StylistActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Stays true while the loaded ad is pending or on screen, and is
                            // cleared again when the ad is dismissed or skipped.
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED. The
                            // loading dialog is already dismissed at this point whether or not the
                            // ad is shown. Below STARTED the ad is skipped and the target opens
                            // at once.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(StylistActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(StylistActivity.this, navactivity);
                            }

                            // The callback is attached to the local ad object, so its events are
                            // still delivered after onAdShowedFullScreenContent clears the field.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Resets the counters and navigates on the main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            // Both counters go back to zero only after an ad is
                                            // actually dismissed. Failure paths leave them as they
                                            // were, so the next tap takes the ad path again.
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            Constant.CallIntent(StylistActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // When the primary ad cannot be shown, the secondary unit is
                                    // tried next.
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
                            super.onAdFailedToLoad(loadAdError);
                            // On a load failure the field is cleared and the dialog is removed
                            // before the secondary attempt, which shows no dialog of its own.
                            mInterstitialAd = null;
                            dialog.dismiss();
                            loadAdexadmobads(navactivity);
                        }
                    });
                }
            } else {
                Constant.CallIntent(StylistActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(StylistActivity.this, navactivity);
        }
    }

    /**
     * Last step of the interstitial chain. It applies the same online, status and empty-id gates
     * using the secondary unit id. Every branch that does not show an ad calls CallIntent
     * directly, so navactivity is always opened exactly once, either here or after the ad is
     * dismissed.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(StylistActivity.this)) {
            if (Constant.getAD_STATUS(StylistActivity.this).equalsIgnoreCase("on")) {
                // An empty secondary unit id skips the ad and opens the target screen.
                if (Constant.getAdex_inter_Other(StylistActivity.this).equals("")) {
                    Constant.CallIntent(StylistActivity.this, navactivity);
                } else {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // No loading dialog is shown here, so the screen stays usable while this
                    // request is pending.
                    InterstitialAd.load(StylistActivity.this, Constant.getAdex_inter_Other(StylistActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The flag is set before the STARTED check; the else branch clears it
                            // again at once.
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            // The ad is shown only while the activity is at least STARTED.
                            // Navigation then waits for the dismiss callback; otherwise it
                            // happens at once.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(StylistActivity.this);
                            } else {
                                // Below STARTED the ad object is kept in the field but never
                                // shown, and navigation happens immediately.
                                ADSConstant.isintertial_loaded = false;
                                Constant.CallIntent(StylistActivity.this, navactivity);
                            }

                            // Only a dismissal resets the shared counters; the show-failure and
                            // load-failure paths below navigate without resetting them.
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
                                            Constant.CallIntent(StylistActivity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // No further fallback exists, so a show failure goes straight
                                    // to the target screen.
                                    Constant.CallIntent(StylistActivity.this, navactivity);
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
                            // A load failure from the secondary unit ends the chain with direct
                            // navigation, and btn_click and start_admob keep their values.
                            mInterstitialAd = null;
                            Constant.CallIntent(StylistActivity.this, navactivity);
                        }
                    });
                }
            } else {
                Constant.CallIntent(StylistActivity.this, navactivity);
            }
        } else {
            Constant.CallIntent(StylistActivity.this, navactivity);
        }
    }

    /**
     * Fills the shared big native slot with the same pattern as loadMedium_NativeAds: it skips the
     * request while Constant.GoogleNativeBig already holds an ad, stores a loaded ad there, and on
     * failure clears the slot and tries the secondary big unit once.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        AdLoader.Builder builder = null;
        if (Constant.GoogleNativeBig == null) {
            builder = new AdLoader.Builder(activity, Constant.getbignative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Devika.....111", "admob Loading: ");
                    Constant.GoogleNativeBig = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;
                    // The slot is cleared before the secondary request, so that loader's null
                    // guard lets the request start.
                    loadAdexBig_NativeAds(activity);
                    Log.e("Devika.....", "admob onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Secondary big native request, started only while the slot is empty; after a failure the slot
     * stays null and nothing else is tried.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        AdLoader.Builder builder = null;
        if (Constant.GoogleNativeBig == null) {
            builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Devika.....", "adex Loading: ");
                    Constant.GoogleNativeBig = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;
                    // The end of the big native chain: after both units fail, the slot stays null
                    // until one of these loaders is called again.
                    Log.e("Devika.....", "adex onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

}
