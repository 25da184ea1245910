/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by this project's registry).
 * A plain stand-in: no ad ever fills; every load reports a failure to its callback on the main
 * thread, so the app's no-ad paths run. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
