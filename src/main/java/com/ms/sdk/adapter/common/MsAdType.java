package com.ms.sdk.adapter.common;

/**
 * The ad formats of the SDK.
 */
public enum MsAdType {
    /**
     * The ad formats; only INTERSTITIAL and REWARDVIDEO fit the full-screen MsAdAdapter.
     */
    BANNER, INTERSTITIAL, REWARDVIDEO
}
