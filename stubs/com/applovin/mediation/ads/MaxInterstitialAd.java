// Stand-in for the AppLovin MAX SDK's interstitial ad (see FullscreenAd for what it does).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;

public class MaxInterstitialAd extends FullscreenAd {
    /**
     * Unlike the SDK's interstitial, this one has no setRevenueListener.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }
}
