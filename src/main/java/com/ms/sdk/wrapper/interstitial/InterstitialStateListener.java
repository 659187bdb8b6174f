package com.ms.sdk.wrapper.interstitial;

/**
 * Receives the placement passed to the wrapper's constructor on load start and readiness.
 */
public interface InterstitialStateListener {

  /**
   * Interstitial Ads have begun to load
   */
  void onLoading(String placement);
  /**
   * Interstitial Ads have been loaded
   */
  void onReady(String placement);
}
