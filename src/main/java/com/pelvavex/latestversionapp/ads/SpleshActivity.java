/*
 * Runs the app's splash screen: it starts MyService, posts a request for ad settings that are
 * stored through Constant, preloads a big and a small native ad into static Constant fields, and
 * on first launch reports a download once, tracked by a "FIRST_APP" flag in "MyPrefs". A delayed
 * task then picks an interstitial, an app-open ad or no ad from the stored settings. Each ad step
 * that fails tries the matching "Adex" unit id before giving up. The branches end in gotoHome,
 * directly or after an ad closes or fails, which opens PermissionActivity and finishes the splash.
 * The static mInstance must be set by onCreate before getAppOpenManager first builds the shared
 * AppOpenManager.
 */
package com.pelvavex.latestversionapp.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.AppopenAds.AppOpenManager;
import com.pelvavex.latestversionapp.ads.AppopenAds.adAppOpenListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpleshActivity extends AppCompatActivity {
    /**
     * Opened on the "MyPrefs" file in onCreate; it and editor are used only for the first-launch
     * flag.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * The initial true is overwritten in onCreate by the stored "FIRST_APP" value.
     */
    boolean isFirstTime = true;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Holds the interstitial from whichever loader last succeeded; it is cleared once the ad is
     * shown or when a load fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate and cleared in onDestroy, so onDestroy relies on onCreate having run
     * first.
     */
    private Handler handler;


    /**
     * Reassigned on every onCreate, but getAppOpenManager reads it only when it first builds the
     * manager, so that manager keeps the activity that was current on the first call.
     */
    private static SpleshActivity mInstance;
    /**
     * Static, so one AppOpenManager is built once and reused by every later splash instance.
     */
    private static AppOpenManager appOpenManager;

    /**
     * The order matters: mInstance must be assigned before the delayed task can reach
     * getAppOpenManager, and the settings request is sent before the 3000 ms wait starts so that
     * its answer can land in storage first.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        mInstance = this;

        // startService throws a RuntimeException such as IllegalStateException when the platform
        // refuses the start, and the catch lets the splash go on without the service.
        try {
            startService(new Intent(SpleshActivity.this, MyService.class));
        } catch (RuntimeException ignored) {

        }
        // The request is asynchronous; nothing waits for it, and its results are only stored for
        // later reads.
        FetchAdData();

        // These preloads read the native ids already in storage, which the fetch above has usually
        // not yet replaced, and each is skipped when its Constant field already holds an ad.
        SpleshloadBig_NativeAds(SpleshActivity.this);
        SpleshloadMedium_NativeAds(SpleshActivity.this);


        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The default of true when the key is absent makes a fresh install count as a first
        // launch.
        isFirstTime = sharedPreferences.getBoolean("FIRST_APP", true);
        if (isFirstTime) {
            downloadcounter();
            // commit writes synchronously, so the flag is on disk before onCreate continues; it is
            // set whatever the counter request later returns, so the count is attempted once per
            // install.
            editor.putBoolean("FIRST_APP", false);
            editor.commit();
        }

        // The ad decision runs 3000 ms after onCreate and reads whatever settings are stored at
        // that moment. If FetchAdData has not answered by then, this launch uses the values
        // already stored, and the new values only affect later reads. Leaving the splash before
        // then cancels it in onDestroy.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Offline, or an ad status other than "on" in any case, leads straight to home. A
                // splash-inter flag of "true" chooses the interstitial if its id is set; otherwise
                // Android 10 and newer try app-open ads and older versions try the interstitial.
                // For example: status "ON", flag "false", API 30, and an empty primary app-open id
                // lead to the Adex app-open id, and if that fails while the interstitial id is
                // set, to loadInterAdmob.
                if (Constant.isOnline(SpleshActivity.this) == true) {
                    if (Constant.getAD_STATUS(SpleshActivity.this).equalsIgnoreCase("on")) {

                        if (Constant.getis_splash_inter(SpleshActivity.this).equalsIgnoreCase("true")) {
                            Log.d("SANNN", "run: ");
                            if (!Constant.getinter_splesh(SpleshActivity.this).equals("")) {
                                loadInterAdmob();
                            } else {
                                gotoHome();
                            }
                        } else {
                            // App-open ads are only tried from Android 10 (API 29) on; older
                            // devices use the interstitial id or go home.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (!Constant.getAppopen_SPLESHID(SpleshActivity.this).equals("")) {
                                    // The primary app-open id is tried first; if it does not work,
                                    // the Adex id follows, and either outcome of that second try
                                    // goes home, so on this branch the interstitial is never
                                    // tried.
                                    getAppOpenManager().fetchAd(Constant.getAppopen_SPLESHID(SpleshActivity.this), "Splesh", new adAppOpenListener() {
                                        @Override
                                        public void afterEventAction(boolean hasAdWorked) {
                                            Log.d("ORANGEEE", "afterEventAction: " + hasAdWorked);
                                            if (hasAdWorked) {
                                                Log.d("ORANGEEE", "true: " + hasAdWorked);
                                                gotoHome();
                                            } else {
                                                Log.d("ORANGEEE", "false: " + hasAdWorked);
                                                getAppOpenManager().fetchAd(Constant.getAdex_Appopen_SPLESHID(SpleshActivity.this), "Splesh", new adAppOpenListener() {
                                                    @Override
                                                    public void afterEventAction(boolean hasAdWorked) {
                                                        Log.d("ORANGEEE", "afterEventAction: " + hasAdWorked);
                                                        if (hasAdWorked) {
                                                            Log.d("ORANGEEE", "true: " + hasAdWorked);
                                                            gotoHome();
                                                        } else {
                                                            Log.d("ORANGEEE", "false: " + hasAdWorked);
                                                            gotoHome();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    // With no primary app-open id, the Adex app-open id is tried
                                    // alone, and on failure the interstitial is used as a further
                                    // fallback if its id is set.
                                    getAppOpenManager().fetchAd(Constant.getAdex_Appopen_SPLESHID(SpleshActivity.this), "Splesh", new adAppOpenListener() {
                                        @Override
                                        public void afterEventAction(boolean hasAdWorked) {
                                            if (hasAdWorked) {
                                                Log.d("ORANGEEE", "true: " + hasAdWorked);
                                                gotoHome();
                                            } else {
                                                Log.d("ORANGEEE", "false: " + hasAdWorked);
                                                if (!Constant.getinter_splesh(SpleshActivity.this).equals("")) {
                                                    loadInterAdmob();
                                                } else {
                                                    gotoHome();
                                                }

                                            }
                                            Log.d("ORANGEEE", "afterEventAction: " + hasAdWorked);

                                        }
                                    });
                                }
                            } else {
                                if (!Constant.getinter_splesh(SpleshActivity.this).equals("")) {
                                    loadInterAdmob();
                                } else {
                                    gotoHome();
                                }
                            }
                        }

                    } else {
                        gotoHome();
                    }
                } else {
                    gotoHome();
                }
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending Runnable and message on this handler, which in this
        // class only ever holds the splash decision.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Loads the interstitial with the stored splash id. A failed load or a failed show hands over
     * to loadInterAdmobadex, and a shown ad goes home when it is dismissed.
     */
    private void loadInterAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.d("KARAA", "cvbvgb.");
        InterstitialAd.load(this, Constant.getinter_splesh(this), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // The ad is only shown while the activity is at least STARTED; otherwise the
                // splash goes on without it.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    mInterstitialAd.show(SpleshActivity.this);
                } else {
                    // When the activity is below STARTED the ad is kept but not shown, and the
                    // callback below is still attached to it.
                    gotoHome();
                }
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        Log.d("KARAA", "The ad was dismissed.");
                        // The dismissal callback posts gotoHome through runOnUiThread so the
                        // activity change runs on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Whatever you wanted to do after the Interstitial is closed
                                gotoHome();
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("KARAA", "The ad failed to show." + adError.getCode());
                        // A failed show gets one more attempt with the Adex splash unit instead of
                        // going home at once.
                        loadInterAdmobadex();


                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                        Log.d("KARAA", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The Adex load finishes asynchronously, so clearing the field just after does not
                // erase the ad that load delivers.
                loadInterAdmobadex();
                mInterstitialAd = null;
                Log.d("KARAA", "onAdFailedToLoad: " + loadAdError.getCode());

            }
        });
    }

    /**
     * This is the last interstitial attempt: a load failure, a show failure and a dismissal all
     * end in gotoHome.
     */
    private void loadInterAdmobadex() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, Constant.getAdex_inter_splesh(this), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    mInterstitialAd.show(SpleshActivity.this);
                } else {
                    gotoHome();
                }
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        Log.d("ORANGEEE", "The ad was dismissed.");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Whatever you wanted to do after the Interstitial is closed
                                gotoHome();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("ORANGEEE", "The ad failed to show." + adError.getCode());

                        gotoHome();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
                Log.d("ORANGEEE", "onAdFailedToLoad: " + loadAdError.getCode());
                gotoHome();

            }
        });
    }

    /**
     * CLEAR_TOP with NEW_TASK starts PermissionActivity, and finish removes the splash so that
     * Back does not return to it.
     */
    private void gotoHome() {


        Intent i = new Intent(SpleshActivity.this, PermissionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();


    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException; the GET_ACTIVITIES flag only widens what is fetched, not the test.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Lazily builds the shared manager from mInstance; the precondition is that some onCreate has
     * already assigned mInstance.
     */
    public static AppOpenManager getAppOpenManager() {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(mInstance);
        }
        return appOpenManager;
    }

    /**
     * Posts the form params to ADSConstant.HOST_URL and expects JSON holding "ads_status",
     * "ads_second" and a "data" object. Values are written through Constant and ADSConstant one
     * after another, so a missing key, which makes getString throw, leaves the earlier writes
     * stored and skips all later ones.
     */
    public void FetchAdData() {
        StringRequest stringRequestpost = new StringRequest(Request.Method.POST, ADSConstant.HOST_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("RESULT", response);
                            JSONObject obj = new JSONObject(response);

                            Constant.setAD_STATUS(SpleshActivity.this, obj.getString("ads_status"));

                            String ads_second = obj.getString("ads_second");
                            // An empty string leaves the stored seconds unchanged, while
                            // non-numeric text throws NumberFormatException into the catch below.
                            // For example, "5" stores 5, and "" stores nothing.
                            if (!ads_second.equalsIgnoreCase("")) {
                                Constant.setAD_SECOND(SpleshActivity.this, Integer.parseInt(ads_second));
                            }
                            JSONObject data = obj.getJSONObject("data");
                            String aa_ads_click = data.getString("aa_ads_click");
                            if (!aa_ads_click.equalsIgnoreCase("")) {
                                Constant.setButton_click_no(SpleshActivity.this, Integer.parseInt(aa_ads_click));
                            }
                            // These static ADSConstant fields live only in memory for this
                            // process; mIntervalue1 and mIntervalue2 both take "ads1_inter_other".
                            ADSConstant.mIntervalue1 = data.getString("ads1_inter_other");
                            ADSConstant.mIntervalue2 = data.getString("ads1_inter_other");
                            ADSConstant.mIntervalueadex = data.getString("ads2_inter_other");
                            ADSConstant.adexappopenadid = data.getString("ads2_appopen");

                            Constant.setis_twist(SpleshActivity.this, data.getString("aa_is_twist"));
                            Constant.setappopen(SpleshActivity.this, data.getString("ads1_appopen"));
                            Constant.setAppopen_SPLESHID(SpleshActivity.this, data.getString("ads1_appopen_splash"));
                            Constant.setBannner(SpleshActivity.this, data.getString("ads1_banner"));
                            Constant.setinter_splesh(SpleshActivity.this, data.getString("ads1_inter_splash"));
                            Constant.setinter_start(SpleshActivity.this, data.getString("ads1_inter_start"));
                            Constant.setinter_OTHER(SpleshActivity.this, data.getString("ads1_inter_other"));
                            Constant.setis_splash_inter(SpleshActivity.this, data.getString("aa_is_splash_inter"));
                            Constant.setsmall_native(SpleshActivity.this, data.getString("ads1_native"));
                            // Big and small native ids come from the same "ads1_native" key, just
                            // as both Adex native ids below come from "ads2_native".
                            Constant.setbig_native(SpleshActivity.this, data.getString("ads1_native"));
                            Constant.setprivacy(SpleshActivity.this, data.getString("aa_privacy_policy"));
                            Constant.setAdex_Big_Native(SpleshActivity.this, data.getString("ads2_native"));
                            Constant.setAdex_Small_Native(SpleshActivity.this, data.getString("ads2_native"));
                            Constant.setAdex_inter_splesh(SpleshActivity.this, data.getString("ads2_inter_splash"));
                            Constant.setAdex_inter_Other(SpleshActivity.this, data.getString("ads2_inter_other"));
                            Constant.setAdexBannner(SpleshActivity.this, data.getString("ads2_banner"));
                            Constant.setinter_Back(SpleshActivity.this, data.getString("aa_is_backads"));
                            Constant.setIs_DefaultNative(SpleshActivity.this, data.getString("aa_ads_default_native"));
                            Constant.setIs_Rating(SpleshActivity.this, data.getString("aa_is_rating"));
                            Constant.setis_launch(SpleshActivity.this, data.getString("is_launch"));
                            Constant.setNative_Color(SpleshActivity.this, data.getString("aa_ads_nativecolor"));

                            // This key is only logged; because it is read last, its absence throws
                            // only after every setter above has run.
                            Log.d("FINNYYY", "onResponse: " + data.getString("aa_is_qureka"));


                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("ORANGEEEE", "JSONException: " +
                                    e.getMessage());
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("appkey", "YOUR_APP_KEY");
                params.put("os", "android");
                params.put("ver", "7.6");
                params.put("device", "htc");
                params.put("pkg_name", getPackageName());

                return params;
            }

        };
        // A new queue is created for each call, so repeated calls do not share threads or caches.
        RequestQueue requestQueue = Volley.newRequestQueue(SpleshActivity.this);
        // Turning the cache off makes each launch send a fresh request instead of reading a cached
        // answer.
        stringRequestpost.setShouldCache(false);
        // The queue serves this one request, so its threads are stopped once it is done.
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequestpost);
    }

    /**
     * Posts the package name to HOST_URL1 plus "updatedownloadcount.php"; the response is only
     * logged and errors are ignored, so a failed count has no effect on the splash.
     */
    public void downloadcounter() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ADSConstant.HOST_URL1 + "updatedownloadcount.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("MIRAA", response);

                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("packagename", getPackageName());

                return params;
            }
        };
        // As with FetchAdData, this queue serves one request and is stopped by its finished
        // listener.
        RequestQueue requestQueue = Volley.newRequestQueue(SpleshActivity.this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Static, so it can be called with any Activity. It loads the big native ad into
     * Constant.GoogleNativeBig for later screens, does nothing while that field already holds an
     * ad, and on failure chains to the Adex unit.
     */
    public static void SpleshloadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Lena.....", "admob Loading: ");
                    Constant.GoogleNativeBig = nativeAd;

                }
            }).withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The field is cleared before the fallback, because
                    // SpleshloadAdexBig_NativeAds only loads while it is null.
                    Constant.GoogleNativeBig = null;
                    SpleshloadAdexBig_NativeAds(activity);
                    Log.e("Lena.....", "admob onAdFailedToLoad: " + loadAdError);
                }



            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * This is the last attempt for the big native ad; on failure the field stays null, so a later
     * call to SpleshloadBig_NativeAds starts again from the primary id.
     */
    public static void SpleshloadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Lena.....", "adex Loading: ");
                    Constant.GoogleNativeBig = nativeAd;

                }
            }).withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;

                    Log.e("Lena.....", "adex onAdFailedToLoad: " + loadAdError);
                }



            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Works like the big loader but fills Constant.GoogleNativeSmall from the stored small native
     * id, and on failure chains to SpleshloadAdexMedium_NativeAds.
     */
    public static void SpleshloadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Lena.....", "admob Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;

                }
            }).withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    SpleshloadAdexMedium_NativeAds(activity);
                    Log.e("Lena.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                }



            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * This is the last attempt for the small native ad; on failure GoogleNativeSmall stays null,
     * so the next call to SpleshloadMedium_NativeAds starts again from the primary id.
     */
    public static void SpleshloadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Lena.....", "adex Medium Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;

                }
            }).withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    Log.e("Lena.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                }



            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


}
