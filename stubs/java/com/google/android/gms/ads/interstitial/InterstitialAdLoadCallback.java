/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by this project's registry).
 * A plain stand-in: no ad ever fills; every load reports a failure to its callback on the main
 * thread, so the app's no-ad paths run. Only the members the app calls are here.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
