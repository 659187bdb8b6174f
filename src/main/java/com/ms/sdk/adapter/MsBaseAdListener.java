package com.ms.sdk.adapter;

/**
 * What an adapter tells its wrapper while its ad is shown.
 */
public interface MsBaseAdListener {
    void onAdClicked();

    void onAdClosed();

    /**
     * The ad failed to open; message gives the reason.
     */
    void onAdOpenFail(String message);

    void onAdOpened();

    /** The impression info, a JSON text. */
    void onImpression(String message);

    void onAdRewarded();
}
