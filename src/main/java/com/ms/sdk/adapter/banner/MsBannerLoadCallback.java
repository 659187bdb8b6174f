package com.ms.sdk.adapter.banner;

/**
 * The result of a banner load; onLoaded gets the impression info.
 */
public interface MsBannerLoadCallback {
    void onLoaded(String impressJson);

    /**
     * A failure carries only the error text, with no impression info.
     */
    void onError(String error);
}
