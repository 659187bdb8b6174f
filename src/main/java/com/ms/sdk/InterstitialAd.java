package com.ms.sdk;

import android.app.Activity;

import com.ms.sdk.wrapper.interstitial.InterstitialWrapper;

/**
 * An interstitial for one of the game's placements; all placements share the config's
 * interstitial units.
 */
public class InterstitialAd extends InterstitialWrapper {
    /**
     * placement names where the ad is shown; every placement loads from the same interstitial
     * units of the config.
     */
    public InterstitialAd(Activity activity, String placement) {
        super(activity, placement);
    }
}
