/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by this project's registry).
 * A plain stand-in: no ad ever fills; every load reports a failure to its callback on the main
 * thread, so the app's no-ad paths run. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Posts the stand-in's answer to every load: no fill, on the main thread. */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /**
     * Like post, this is a helper of this stub; the SDK's LoadAdError has no such member.
     */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
