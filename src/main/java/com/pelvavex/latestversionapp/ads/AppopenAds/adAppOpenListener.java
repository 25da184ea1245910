/*
 * Callback from AppOpenManager.fetchAd; hasAdWorked is true only when an ad was shown and then
 * dismissed.
 */
package com.pelvavex.latestversionapp.ads.AppopenAds;

public interface adAppOpenListener {
    void afterEventAction(boolean hasAdWorked);
}
