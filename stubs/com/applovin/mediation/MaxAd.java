// Stand-in for the AppLovin MAX SDK's loaded ad (an ad service, not rebuilt): the unit it filled,
// its format and a one-entry waterfall; this stand-in fills from no real network and earns nothing.
package com.applovin.mediation;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final long latencyMillis;

    public MaxAd(String adUnitId, MaxAdFormat format, long latencyMillis) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.latencyMillis = latencyMillis;
    }

    public double getRevenue() {
        return 0;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    /**
     * This gives the MAX unit id, not a network's own placement name.
     */
    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getDspName() {
        return null;
    }

    public String getDspId() {
        return null;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        List<MaxNetworkResponseInfo> responses =
                Collections.singletonList(new MaxNetworkResponseInfo(latencyMillis, new Bundle(), null));
        return new MaxAdWaterfallInfo(responses);
    }
}
