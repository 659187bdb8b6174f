package com.ms.sdk.wrapper.video;

/**
 * Load-state listener for reward video; unlike the interstitial one it carries no placement.
 */
public interface VideoLoadListener {

  /**
   * Incentive Ad start loading
   */
  void onLoadStart();
  /**
   * Incentive Ad loaded
   */
  void onReady();
}
