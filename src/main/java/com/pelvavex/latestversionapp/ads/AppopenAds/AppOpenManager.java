/*
 * Wraps the Google Mobile Ads app-open flow. fetchAd loads an ad for the given unit and shows it
 * on the held activity as soon as it loads. It then reports to adAppOpenListener: true once the
 * user dismisses the ad, false when the unit id is empty, loading fails or showing fails.
 */
package com.pelvavex.latestversionapp.ads.AppopenAds;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads and shows one app-open ad per fetchAd call, then tells the listener whether an ad was
 * shown. Exactly one callback per call.
 */
public class AppOpenManager {
    private final Activity activity;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void fetchAd(String adUnitId, String placement, final adAppOpenListener listener) {
        // An empty unit id skips the network call and reports false at once, so the caller's flow
        // continues when no id is configured.
        if (adUnitId.equals("")) {
            listener.afterEventAction(false);
            return;
        }
        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // The callback is set before show so that both dismissal and show failure are
                // caught. true comes only after dismissal, so the caller resumes once the ad is
                // gone.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        listener.afterEventAction(true);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        listener.afterEventAction(false);
                    }
                });
                // The ad is shown as soon as it loads and is not kept, so each fetchAd call loads
                // a fresh one.
                appOpenAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                listener.afterEventAction(false);
            }
        });
    }
}
