package com.ms.sdk.wrapper.video;

/**
 * Callbacks from RewardVideoWrapper; onShowFailed is deprecated but is still called on abnormal
 * return.
 */
public interface RewardVideoCallback {

  /**
   * Video ads play completed callback
   */
  void onRewarded();

  /**
   * Video ads show failed callback
   * @param reason 详细错误原因
   */
  @Deprecated
  void onShowFailed(String reason);

  /**
   * Video ads show failed callback
   * @param reason 详细错误原因
   */
  void onOpenFailed(String reason);

  /**
   * Video ads closed callback
   */
  void onClosed();

  /**
   * Video ads clicked callback
   */
  @Deprecated
  void onClicked();

  /**
   * Video ads show success callback
   */
  void onOpened();

}
