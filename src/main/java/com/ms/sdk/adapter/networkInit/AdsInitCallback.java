package com.ms.sdk.adapter.networkInit;

/**
 * The result of starting one mediation network.
 */
public interface AdsInitCallback {
    void onInitSuccess(String affName);

    /**
     * affName names the network that failed, and err gives the reason.
     */
    void onInitFail(String affName, String err);
}
