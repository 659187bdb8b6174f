package com.ms.sdk.managerad.load;

/**
 * Listener for ad load result.
 *
 */
public interface LoadListener<T> {
    /**
     * Called once per registered listener of the key, either on a work thread or inline from
     * loadAd.
     */
    void onLoaded(T t);

    void onError(T t, String msg);

    void onBidded(T t, double price, String currency, String bidToken);
}
