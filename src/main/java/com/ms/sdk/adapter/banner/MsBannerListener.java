package com.ms.sdk.adapter.banner;

/**
 * Banners report only clicks here; load results go to MsBannerLoadCallback.
 */
public interface MsBannerListener {
    void onClicked();
}
