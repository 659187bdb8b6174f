package com.ms.sdk.wrapper.interstitial;

/**
 * Callbacks from InterstitialWrapper; onOpenFailed also fires when a click arrives too soon after
 * the last one.
 */
public interface InterstitialCallback {

  /**
   * Interstitial Ads show failed callback
   * @param reason description
   */
  void onOpenFailed(String reason);

  /**
   * Interstitial Ads clicked
   */
  @Deprecated
  void onClicked();

  /**
   * Interstitial Ads closed
   */
  void onClosed();

  /**
   * Interstitial Ads show success callback
   */
  void onOpened();
}
