// Stand-in for the ironSource mediation SDK's AdUnitManagerData (an ad SDK, not rebuilt): the
// settings of one ad unit's waterfall.
package com.ironsource.mediationsdk.adunit.smash.manager;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.AdUnit;

public class AdUnitManagerData {
    private final AdUnit adUnit;
    private final int maxSmashesToLoad;
    private final boolean bidderSensitive;

    public AdUnitManagerData(AdUnit adUnit, int maxSmashesToLoad, boolean bidderSensitive) {
        Log.d("AdUnitManagerData", adUnit + " max " + maxSmashesToLoad + " bidderSensitive " + bidderSensitive);
        this.adUnit = adUnit;
        this.maxSmashesToLoad = maxSmashesToLoad;
        this.bidderSensitive = bidderSensitive;
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public int getMaxSmashesToLoad() {
        return maxSmashesToLoad;
    }

    public boolean isBidderSensitive() {
        return bidderSensitive;
    }
}
