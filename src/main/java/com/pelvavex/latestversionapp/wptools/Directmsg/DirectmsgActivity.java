/*
 * Screen for messaging a phone number without saving it as a contact: the user picks a country
 * code, types a number and a message, and sendbtn opens a VIEW intent on a send URL built from
 * both. On creation it also fills the layout with a native ad through Constant, and the back arrow
 * and system back both go through onBackPressed, which may show an interstitial before moving to
 * HomeActivity. The static loaders fill the shared native-ad slots in Constant and try a second
 * "Adex" unit when the first fails. The interstitial path runs loadadmobad first and hands off to
 * loadAdexadmobads on failure, while the counters in ADSConstant decide when back press triggers
 * an ad.
 */
package com.pelvavex.latestversionapp.wptools.Directmsg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

public class DirectmsgActivity extends AppCompatActivity {
    ImageView back;
    private LinearLayout banner_native;
    CountryCodePicker ccp;

    /**
     * Static so that the static setContactNumber can reach it. It holds the field of the most
     * recently created instance, is null until onCreate has run and again once that instance is
     * destroyed.
     */
    static EditText userPhoneNumber;
    /**
     * Free-text field whose contents sendbtn URL-encodes into the text parameter of the send link.
     */
    EditText message;
    Button fastReplayOne;
    private FrameLayout native_detail;
    /**
     * Filled by setTextInButton with the same stored name that goes on the quick-reply button.
     */
    String yourName;
    /**
     * The private preference file read by checkAlertBox and setTextInButton. FIRST_TIME_SHOW_KEY
     * is read as an int and NAME_KEY as a string.
     */
    private static final String FILE_NAME = "WhatsApp_file";
    private static final String FIRST_TIME_SHOW_KEY = "FirstTimeShow_key";
    private static final String NAME_KEY = "UserName_key";
    /**
     * Container that bignative resizes to full width and content height when no ad is requested.
     */
    RelativeLayout addcontain;

    /**
     * Kept so that code inside listeners can reach the activity as a Context, as the Toast in
     * sendbtn does.
     */
    final Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_direckmsg);

        ccp = findViewById(R.id.ccp);
        // Assigns the shared static field, so whichever instance ran onCreate last owns it.
        userPhoneNumber = findViewById(R.id.phone_number_edt);
        message = findViewById(R.id.message);
        back = findViewById(R.id.back);
        addcontain = findViewById(R.id.addcontain);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the on-screen back arrow through the overridden onBackPressed, so the
                // same ad and navigation rules apply as for system back.
                onBackPressed();
            }
        });
        native_detail = findViewById(R.id.nativelay);
        banner_native = findViewById(R.id.banner_native);
        // Runs only after native_detail and banner_native are looked up, because both are passed
        // on to Constant.
        bignative();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points at this instance's view. If a
        // newer instance has already replaced it, the newer one keeps its field.
        if (userPhoneNumber == findViewById(R.id.phone_number_edt)) {
            userPhoneNumber = null;
        }
    }



    /**
     * Preloads a small native ad into the shared slot Constant.GoogleNativeSmall and does nothing
     * if that slot is already filled. The ad is only stored here and is not attached to any view.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            new AdLoader.Builder(activity, Constant.getsmallnative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("Jordan.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = unifiedNativeAd;


                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            // Falls back to the second unit once. That loader does not retry, so
                            // at most two requests are made per call.
                            loadAdexMedium_NativeAds(activity);


                            Log.e("Jordan.....", "admob Medium onAdFailedToLoad: " + loadAdError);


                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Second-chance loader for the small slot. It rechecks the slot, so it requests nothing if an
     * ad arrived in the meantime. On failure it leaves the slot null and stops.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("Jordan.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = unifiedNativeAd;


                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("Jordan.....", "adex Medium onAdFailedToLoad: " + loadAdError);


                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Asks Constant to place a native ad only when four things hold: the device is online, ad
     * status is "on", the rect-banner flag is "false" (both case-insensitive), and the small
     * native unit id is non-empty. Offline or with ads off, the container is shrunk to wrap its
     * content. The other failed checks leave the layout untouched.
     */
    public void bignative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {

                    if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {

                        if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {

                            Constant.load_Medium_NativeAds(this, native_detail, banner_native);


                            // Clearing the shared small-ad slot between the two calls means the
                            // second call runs with Constant.GoogleNativeSmall empty.
                            Constant.GoogleNativeSmall = null;

                            Constant.load_Medium_NativeAds(this, native_detail, banner_native);

                        }

                    }
                }
            } else {
                // Gives the container full width and content height, so the space reserved for an
                // ad collapses.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            addcontain.setLayoutParams(params);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("yst", "ss");

        // requestCode is not checked, so any started activity that returns RESULT_OK fills the
        // phone field from its "number" extra.
        if (resultCode == RESULT_OK) {
            Log.i("yst", "ss");

            userPhoneNumber.setText(data.getStringExtra("number"));

        }

    }

    /**
     * A stored flag of 0, which is also the default when the key is missing, leaves the button
     * text alone. Any other value fills the button with the saved name.
     */
    public void checkAlertBox() {
        SharedPreferences preferences = getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        int alerflagValue = preferences.getInt(FIRST_TIME_SHOW_KEY, 0);

        if (alerflagValue != 0)
            setTextInButton();
    }

    /**
     * Writes into the field of the last created instance, so it works only while that screen
     * exists.
     */
    public static void setContactNumber(String ph) {
        userPhoneNumber.setText(ph);

    }

    public void setTextInButton() {
        SharedPreferences preferences = getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        fastReplayOne.setText("Hello! I'm " + (preferences.getString(NAME_KEY, " ")) + ".");

        yourName = (preferences.getString(NAME_KEY, " "));

    }

    /**
     * TextUtils.isEmpty only rejects zero-length text, so a number made only of spaces passes this
     * check.
     */
    public void sendbtn(View view) {


        if (TextUtils.isEmpty(userPhoneNumber.getText().toString())) {

            Toast.makeText(context, "Enter Phone Number", Toast.LENGTH_SHORT).show();
        } else {
            // The picker is linked to the phone field on every send, before the number is read, so
            // getFullNumberWithPlus combines the selected country code with the digits typed at
            // that moment.
            ccp.registerPhoneNumberTextView(userPhoneNumber);
            userPhoneNumber.setHint("Enter Number");

            String s = message.getText().toString();

            Intent sendIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://api.whatsapp.com/send?phone=" + ccp.getFullNumberWithPlus() + "&text=" + Uri.encode(s)));
            startActivity(sendIntent);
        }
    }


    /**
     * Same as loadMedium_NativeAds, but for the big slot Constant.GoogleNativeBig and the big
     * native unit ids.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            new AdLoader.Builder(activity, Constant.getbignative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("Jordan.....", "admob Loading: ");
                            Constant.GoogleNativeBig = unifiedNativeAd;


                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            // A failure on the first big unit leads to one attempt on the second
                            // unit.
                            loadAdexBig_NativeAds(activity);


                            Log.e("Jordan.....", "admob onAdFailedToLoad: " + loadAdError);


                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Last attempt for the big slot. It skips the request if the slot is already filled and leaves
     * it null on failure.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("Jordan.....", "adex Loading: ");
                            Constant.GoogleNativeBig = unifiedNativeAd;


                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            Log.e("Jordan.....", "adex onAdFailedToLoad: " + loadAdError);


                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Holds the interstitial from either loader between loading and showing. It is set to null
     * once the ad shows or a load fails.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    public void onBackPressed() {

        // The shared counter goes up on every back press, before any check, so presses that go
        // straight home still count toward the next ad.
        ADSConstant.btn_click++;
        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {


            // Either threshold triggers an ad attempt. For example, with start_admob 2 against an
            // AD_SECOND of 5 but btn_click reaching a button-click number of 3, the second branch
            // calls loadadmobad. When both are below their thresholds, navigation is immediate.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(HomeActivity.class);
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobad(HomeActivity.class);
            } else {
                Constant.CallIntent(this, HomeActivity.class);
            }
        } else {
            Constant.CallIntent(this, HomeActivity.class);
        }
    }



    /**
     * Each branch ends by moving to navactivity. This happens directly, after the ad is dismissed,
     * or by handing off to loadAdexadmobads, which also navigates on every outcome. The gates
     * match bignative: online, status "on", and a non-empty interstitial unit id.
     */
    public void loadadmobad(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {


                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.adload_dialog, null));
                    // A non-cancelable dialog stops back presses from dismissing it while the ad
                    // loads. It is closed on load success or failure.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The window exists only after show(), so the transparent background is set
                    // afterwards.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                      AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    dialog.dismiss();
                                    // If the user left the screen while the ad was loading, the ad
                                    // is not shown; the loaded flag is cleared and navigation
                                    // happens directly.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(DirectmsgActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(DirectmsgActivity.this, navactivity);
                                    }
                                    // The callback is attached right after show is requested, and
                                    // it alone decides where the user goes after the ad.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                            // Dismissal is the only place the counters are reset
                                            // before navigating.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    // After the reset, the next ad needs a fresh run of
                                                    // back presses up to the button-click threshold,
                                                    // unless start_admob has reached its own threshold
                                                    // again.
                                                    Constant.CallIntent(DirectmsgActivity.this, navactivity);
                                                }
                                            });

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");

                                            dialog.dismiss();
                                            // A failure to show also goes to the second unit,
                                            // which navigates whatever happens.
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
                                    // Handle the error
                                    super.onAdFailedToLoad(loadAdError);

                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    // The dialog is dismissed before the handoff, because the
                                    // second loader shows no dialog of its own.
                                    loadAdexadmobads(navactivity);
                                }
                            }

                    );
                } else {
                    // With no interstitial unit configured, the user moves on without an ad.
                    Constant.CallIntent(this, navactivity);

                }
            } else {
                Constant.CallIntent(this, navactivity);
            }
        } else {
            Constant.CallIntent(this, navactivity);
        }
    }


    /**
     * Same flow as loadadmobad, using the second interstitial unit, with no loading dialog and no
     * further fallback. Load or show failure navigates at once. The online and status gates are
     * checked again because this is reached from failure paths.
     */
    public void loadAdexadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {


                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;
                                    // Same lifecycle guard as in loadadmobad: an ad that finishes
                                    // loading after the screen stops is dropped in favour of
                                    // direct navigation.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(DirectmsgActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        Constant.CallIntent(DirectmsgActivity.this, navactivity);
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
                                                    ADSConstant.btn_click = 0;
                                                    // Identical reset to the first loader, so dismissing
                                                    // an ad from either unit restarts both counters at
                                                    // 0.
                                                    Constant.CallIntent(DirectmsgActivity.this, navactivity);
                                                }
                                            });


                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");

                                            // Unlike the first loader, a show failure here
                                            // navigates immediately, since there is no third unit
                                            // to try.
                                            Constant.CallIntent(DirectmsgActivity.this, navactivity);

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
                                    // Handle the error
                                    super.onAdFailedToLoad(loadAdError);

                                    mInterstitialAd = null;
                                    // A load failure on the last unit still moves the user on, so
                                    // back never leaves them stuck on this screen.
                                    Constant.CallIntent(DirectmsgActivity.this, navactivity);
                                }
                            }

                    );

                } else {
                    // With no second unit id configured, navigation happens without an ad.
                    Constant.CallIntent(this, navactivity);

                }
            } else {
                Constant.CallIntent(this, navactivity);
            }
        } else {
            Constant.CallIntent(this, navactivity);
        }
    }
}
