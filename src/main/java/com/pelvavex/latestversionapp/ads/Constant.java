/*
 * Stores the ad configuration in a private SharedPreferences file named AdsConfig through paired
 * getters and setters. A missing string key reads as "", and a missing int or boolean as 0 or
 * false, so screens can call the getters before any config is saved. The class also holds the two
 * process-wide cached native ads. Every native loader goes through loadNativeAds, which reuses the
 * slot's cached ad or loads one from the primary unit, retrying once with the second network's
 * unit.
 */
package com.pelvavex.latestversionapp.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * App-wide settings from the ad-config server (kept in SharedPreferences), the shared native-ad
 * slots and small helpers the screens share.
 */
public class Constant {
    /**
     * Static cache of the loaded big native ad. Once it is set, every later big-slot request in
     * the process reuses it without loading.
     */
    public static NativeAd GoogleNativeBig;
    public static NativeAd GoogleNativeSmall;
    /**
     * Folder name under which downloads are grouped; TwitterActivity appends /Twitter/ to it.
     */
    public static String downloadpath = "Downloader and VideoStatus";

    private static final String PREFS = "AdsConfig";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Every string getter goes through here, so an absent key reads as the empty string rather
     * than null.
     */
    private static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void setString(Context context, String key, String value) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // getter called right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which reads as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static void CallIntent(Activity activity, Class<?> cls) {
        // Starts the target without flags and without finishing the caller, so the caller stays on
        // the back stack.
        activity.startActivity(new Intent(activity, cls));
    }

    public static String getAD_STATUS(Context context) { return getString(context, "ads_status"); }
    public static void setAD_STATUS(Context context, String value) { setString(context, "ads_status", value); }

    /**
     * Int and boolean keys use typed accessors. Storing a different type under the same key would
     * make these reads throw ClassCastException.
     */
    public static int getAD_SECOND(Context context) { return prefs(context).getInt("ads_second", 0); }
    public static void setAD_SECOND(Context context, int value) { prefs(context).edit().putInt("ads_second", value).apply(); }

    public static int getButton_click_no(Context context) { return prefs(context).getInt("aa_ads_click", 0); }
    public static void setButton_click_no(Context context, int value) { prefs(context).edit().putInt("aa_ads_click", value).apply(); }

    public static String getis_twist(Context context) { return getString(context, "aa_is_twist"); }
    public static void setis_twist(Context context, String value) { setString(context, "aa_is_twist", value); }

    public static void setappopen(Context context, String value) { setString(context, "ads1_appopen", value); }

    public static String getAppopen_SPLESHID(Context context) { return getString(context, "ads1_appopen_splash"); }
    public static void setAppopen_SPLESHID(Context context, String value) { setString(context, "ads1_appopen_splash", value); }

    /** The second network's app-open unit, which the config fetch keeps in ADSConstant. */
    public static String getAdex_Appopen_SPLESHID(Context context) { return ADSConstant.adexappopenadid; }

    public static void setBannner(Context context, String value) { setString(context, "ads1_banner", value); }
    public static void setAdexBannner(Context context, String value) { setString(context, "ads2_banner", value); }

    public static String getinter_splesh(Context context) { return getString(context, "ads1_inter_splash"); }
    public static void setinter_splesh(Context context, String value) { setString(context, "ads1_inter_splash", value); }

    public static String getinter_start(Context context) { return getString(context, "ads1_inter_start"); }
    public static void setinter_start(Context context, String value) { setString(context, "ads1_inter_start", value); }

    public static String getAdex_inter_START(Context context) { return getString(context, "ads2_inter_start"); }

    public static String getinter_OTHER(Context context) { return getString(context, "ads1_inter_other"); }
    public static void setinter_OTHER(Context context, String value) { setString(context, "ads1_inter_other", value); }

    public static String getis_splash_inter(Context context) { return getString(context, "aa_is_splash_inter"); }
    public static void setis_splash_inter(Context context, String value) { setString(context, "aa_is_splash_inter", value); }

    public static String getsmallnative(Context context) { return getString(context, "ads1_native_small"); }
    public static void setsmall_native(Context context, String value) { setString(context, "ads1_native_small", value); }

    public static String getbignative(Context context) { return getString(context, "ads1_native_big"); }
    public static void setbig_native(Context context, String value) { setString(context, "ads1_native_big", value); }

    public static String getprivacy(Context context) { return getString(context, "aa_privacy_policy"); }
    public static void setprivacy(Context context, String value) { setString(context, "aa_privacy_policy", value); }

    public static String getAdex_Big_Native(Context context) { return getString(context, "ads2_native_big"); }
    public static void setAdex_Big_Native(Context context, String value) { setString(context, "ads2_native_big", value); }

    public static String getAdex_Small_Native(Context context) { return getString(context, "ads2_native_small"); }
    public static void setAdex_Small_Native(Context context, String value) { setString(context, "ads2_native_small", value); }

    public static String getAdex_inter_splesh(Context context) { return getString(context, "ads2_inter_splash"); }
    public static void setAdex_inter_splesh(Context context, String value) { setString(context, "ads2_inter_splash", value); }

    public static String getAdex_inter_Other(Context context) { return getString(context, "ads2_inter_other"); }
    public static void setAdex_inter_Other(Context context, String value) { setString(context, "ads2_inter_other", value); }

    public static String getinter_Back(Context context) { return getString(context, "aa_is_backads"); }
    public static void setinter_Back(Context context, String value) { setString(context, "aa_is_backads", value); }

    public static void setIs_DefaultNative(Context context, String value) { setString(context, "aa_ads_default_native", value); }

    public static String getIs_Rating(Context context) { return getString(context, "aa_is_rating"); }
    public static void setIs_Rating(Context context, String value) { setString(context, "aa_is_rating", value); }

    public static String getis_launch(Context context) { return getString(context, "is_launch"); }
    public static void setis_launch(Context context, String value) { setString(context, "is_launch", value); }

    public static void setNative_Color(Context context, String value) { setString(context, "aa_ads_nativecolor", value); }

    /** The config has no key for it: native ads, not the medium banner, unless one is stored. */
    public static String getis_rectbanner(Context context) { return prefs(context).getString("is_rectbanner", "false"); }

    public static boolean getguide(Context context) { return prefs(context).getBoolean("guide", false); }
    public static void setguide(Context context, boolean value) { prefs(context).edit().putBoolean("guide", value).apply(); }

    public static int get_exit(Context context) { return prefs(context).getInt("exit", 0); }
    public static void set_exit(Context context, int value) { prefs(context).edit().putInt("exit", value).apply(); }

    public static boolean getrate(Context context) { return prefs(context).getBoolean("rate", false); }
    public static void setrate(Context context, boolean value) { prefs(context).edit().putBoolean("rate", value).apply(); }

    public static void setfirsttrate(Context context, boolean value) { prefs(context).edit().putBoolean("firsttrate", value).apply(); }

    public static void loadBig_NativeAds(Activity activity, FrameLayout native_detail, LinearLayout banner_native) {
        // The big slot pairs the primary and the second network's big native units, and caches
        // into GoogleNativeBig.
        loadNativeAds(activity, true, getbignative(activity), getAdex_Big_Native(activity), native_detail, banner_native);
    }

    public static void load_Small_NativeAds(Activity activity, FrameLayout native_detail, LinearLayout banner_native) {
        loadNativeAds(activity, false, getsmallnative(activity), getAdex_Small_Native(activity), native_detail, banner_native);
    }

    public static void load_Medium_NativeAds(Activity activity, FrameLayout native_detail, LinearLayout banner_native) {
        // Uses the same small units and the same small cache slot as load_Small_NativeAds, so a
        // medium and a small slot share one ad.
        loadNativeAds(activity, false, getsmallnative(activity), getAdex_Small_Native(activity), native_detail, banner_native);
    }

    /** The medium-rectangle banner takes the small native units, as the config has no banner getter. */
    public static void MediumBanner(Activity activity, LinearLayout banner_native) {
        // native_detail is null here, so showNative only hides the placeholder.
        loadNativeAds(activity, false, getsmallnative(activity), getAdex_Small_Native(activity), null, banner_native);
    }

    /**
     * Shows the cached ad of the slot, or loads one (the second network's unit after a failure).
     * banner_native is the placeholder shown while loading; it goes once an ad shows or both fail.
     */
    private static void loadNativeAds(final Activity activity, final boolean big, final String adId, final String adexId,
                                      final FrameLayout native_detail, final LinearLayout banner_native) {
        // The cache is checked per slot before any request. When an ad is already cached, the adId
        // and adexId arguments play no part.
        NativeAd cached = big ? GoogleNativeBig : GoogleNativeSmall;
        if (cached != null) {
            showNative(native_detail, banner_native);
            return;
        }
        new AdLoader.Builder(activity, adId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The ad is stored in the slot's static field before showing, so later calls for
                // this slot take the cached path above.
                if (big) {
                    GoogleNativeBig = nativeAd;
                } else {
                    GoogleNativeSmall = nativeAd;
                }
                showNative(native_detail, banner_native);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The retry passes null as its own adexId, so a second failure ends the chain.
                // That gives at most two loads per call: the primary fails, the second unit fails,
                // and the placeholder is hidden.
                if (adexId != null) {
                    loadNativeAds(activity, big, adexId, null, native_detail, banner_native);
                } else {
                    // Reached only when both units have failed, which leaves the slot empty.
                    banner_native.setVisibility(View.GONE);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    private static void showNative(FrameLayout native_detail, LinearLayout banner_native) {
        // MediumBanner passes no container, hence the null check.
        if (native_detail != null) {
            native_detail.setVisibility(View.VISIBLE);
        }
        // The placeholder is hidden on both the cached path and the freshly loaded path.
        banner_native.setVisibility(View.GONE);
    }
}
