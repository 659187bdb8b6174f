package com.ms.sdk.adapter.callback;

/**
 * The result of an adapter's load; the key is the adapter's primary key.
 */
public interface LoadCallback<T> {
    void onLoaded(T key);

    void onError(T key, String msg);

    /**
     * A bid answer: the price in currency, with the token of that bid.
     */
    void onBidded(T key, double price, String currency, String bidToken);
}
