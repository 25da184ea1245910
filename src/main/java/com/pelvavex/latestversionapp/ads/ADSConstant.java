/*
 * Process-wide static state shared by the ad code: the config endpoint, the unit ids filled in at
 * runtime, and the click and time counters that the ad gates read.
 */
package com.pelvavex.latestversionapp.ads;

/**
 * Ad-config server addresses and the counters of the ad gates. The URLs are not final, so a
 * test or a local run can point the app at another server.
 */
public class ADSConstant {
    public static String HOST_URL1 = "https://api.adsconfig.example/";
    /**
     * Computed once when the class initializes. Changing HOST_URL1 afterwards does not change
     * HOST_URL unless HOST_URL is reassigned too.
     */
    public static String HOST_URL = HOST_URL1 + "getappdata.php";

    public static String mIntervalue1 = "";
    public static String mIntervalue2 = "";
    public static String mIntervalueadex = "";
    public static String adexappopenadid = "";

    /** Taps since the last shown interstitial. */
    public static int btn_click = 0;
    /** Seconds since the last shown interstitial, advanced by MyService. */
    public static int start_admob = 0;
    public static boolean isintertial_loaded = false;
}
