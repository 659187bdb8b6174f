/*
 * Controls a rewarded video placement. isLoaded fetches a ready adapter from the strategy into
 * cachedAdapter, and showPlacement moves it into adapter on the main thread, where showAd plays
 * it. Keeping the two apart lets isReady treat a non-null adapter as a show in progress. Listener
 * events pass through updateState, which records lastState and the reward flag and forwards to
 * onAdEvent. The game callback is then called on the delivering thread. Close clears manager
 * state, destroys the adapter and schedules the strategy to start again.
 */
package com.ms.sdk.wrapper.video;

import android.app.Activity;
import android.text.TextUtils;

import com.ms.sdk.AdSdk;
import com.ms.sdk.adapter.MsBaseAdListener;
import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.managerad.config.AdConfigManager;
import com.ms.sdk.managerad.config.RewardVideoAdConfig;
import com.ms.sdk.managerad.load.AdLoadManager;
import com.ms.sdk.managerad.state.AdSdkSettings;
import com.ms.sdk.managerad.strategy.StrategyFactory;
import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.wrapper.AbstractAdController;
import com.peldetro.common.OpenUpBaseSDK;
import com.ms.sdk.adapter.networkInit.RunWrapper;
import com.peldetro.common.base.string.BaseStrTable;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.base.utils.BaseTrackingHelper;
import com.peldetro.common.tool.DeviceInfoHelper;
import com.peldetro.common.tool.LogHelper;

import java.net.URLEncoder;
import java.util.HashMap;

public class RewardVideoWrapper extends AbstractAdController<VideoLoadListener> {

  private long showStartTime;
  /**
   * The last event passed to updateState; handleAbnormalReturn and notifyCallbackState decide from
   * it.
   */
  private AdEventType lastState;
  private long elapsedTime = 0;
  private RewardVideoCallback callback;
  private RewardVideoAdConfig adConfig;
  /**
   * A ready adapter found by isLoaded but not yet shown. showPlacement moves it into adapter.
   */
  private MsBaseAdapter cachedAdapter;
  /**
   * Reset by each showAd and set by GIVEN_REWORD, so it covers only the latest show.
   */
  private boolean rewardGiven = false;
  private int failCount;

  /**
   * True for the first three null configs only. With failCount at 0, 1 and 2 the result is true
   * and the count ends at 3, so a fourth miss returns false. A found config neither counts nor
   * resets it.
   */
  private boolean shouldReportMissingConfig(RewardVideoAdConfig config) {
    if (config == null && failCount < 3) {
      failCount++;
      return true;
    }
    return false;
  }

  /**
   * lastState is stored before onAdEvent is raised, so the state is already current while the
   * event is handled.
   */
  private void updateState(AdEventType state) {
    resetLoadStartTime();
    lastState = state;
    if (state == AdEventType.GIVEN_REWORD) {
      rewardGiven = true;
    }
    onAdEvent(state);
  }

  /**
   * Returns the ms since showAd and zeroes showStartTime, so a second call returns 0. Example: a
   * show at 5000 and a call at 35000 give 30000, then 0.
   */
  private long takeElapsedTime() {
    elapsedTime = 0;
    if (showStartTime > 0) {
      elapsedTime = System.currentTimeMillis() - showStartTime;
      showStartTime = 0;
    }
    return elapsedTime;
  }


  /**
   * Same rules as the interstitial tracking, but without a placement entry and using
   * cachedAdapter.
   */
  private void reportTracking(boolean existed, boolean success, String failedMessage) {
    if (existed || !AdSdkSettings.getInstance().isEnabled()) {
      return;
    }
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put(SdkKeyStore.pool14Key0, success ? "1" : "0");
      if (success && cachedAdapter != null) {
        if (cachedAdapter.getAffInfo() != null) {
          String affJson = cachedAdapter.getAffInfo().mAffJson;
          if (affJson != null) {
            params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(affJson, BaseStrTable.Base_Param_NAME_UTF8));
          }
        }
        params.put(SdkKeyStore.pool14Key2, requestId);
      }
      if (!TextUtils.isEmpty(failedMessage)) {
        params.put(BaseStrTable.Base_Map_Param_Key_error_msg, failedMessage);
      }
      BaseTrackingHelper.build().setKey(SdkKeyStore.pool12Key9).addParams(params).log();
    } catch (Throwable ignored) {
    }
  }

  private void notifyCallbackState() {
    if (callback == null) return;
    // A failure outranks a reward: FAILED_SHOW reports onShowFailed even if rewardGiven is set.
    if (lastState == AdEventType.FAILED_SHOW) {
      callback.onShowFailed("Watch ads has error failed show");
    } else if (rewardGiven) {
      callback.onRewarded();
    }
  }

  private void clearAdCaches() {
    AdConfigManager.getInstance().setStateListener(null);
    AdLoadManager.getInstance().setCurrentPlacement(null);
  }

  /**
   * Runs only when the last state is neither reward nor close, for example when the game regains
   * focus after just CLICK or TO_SHOW. The game then gets a failure followed by close, and an
   * adapter still shown is destroyed.
   */
  private void handleAbnormalReturn() {
    if (lastState == AdEventType.GIVEN_REWORD || lastState == AdEventType.CLOSE)
      return;
    BaseHelper.runOnMainThread(new RunWrapper(new Runnable() {
      public void run() {
        if (callback != null) {
          callback.onShowFailed("ERROR: Abnormal return to the game!");
          callback.onClosed();
        }
        LogHelper.i("MsRewardVideoWrapper onAppStatusChange call onVideoAdClosed()");
      }
    }));
    if (adapter != null && adapter.isShown()) {
      adapter.destroy();
      adapter = null;
    }
  }

  @Override
  protected void showAd() {
    // Does nothing without an adapter. rewardGiven is cleared before show() so a reward from an
    // earlier show is not counted again.
    if (adapter != null) {
      if (adapter.getAffInfo() != null) {
        LogHelper.i("视频广告展示,key is ：" + adapter.getAffInfo().mAffKey);
      }
      rewardGiven = false;
      loadStartTime = System.currentTimeMillis();
      requestId = adapter.getRequestId();
      AdLoadManager.getInstance().setCurrentPlacement(adapter.getAffInfo().getPrimaryKey());
      showStartTime = System.currentTimeMillis();
      AdConfigManager.getInstance().recordShow();
      // Attached before show() so every event from this show reaches updateState. The adapter is
      // then handed back to the strategy.
      adapter.setMsBaseAdListener(createAdListener());
      adapter.show();
      if (adStrategy != null) {
        adStrategy.releaseAdapter(adapter);
      }
    }
  }

  /**
   * 查询激励视频广告位配置
   */
  @Override
  protected void refreshConfig() {
    // Looks up the config; a miss is reported through shouldReportMissingConfig, but adConfig is
    // overwritten with null regardless.
    String key = getAdType() + "_" + SdkKeyStore.pool04Key0;
    RewardVideoAdConfig config = AdConfigManager.getInstance().getRewardVideoConfig(key);
    if (shouldReportMissingConfig(config)) {
      // Raised for at most the first three misses.
      onAdEvent(AdEventType.NT_FOUND);
      LogHelper.cpLogE("视频广告位没有查询到有效配置，请稍后重试");
    }
    adConfig = config;
  }

  /**
   * The activity is only checked; isLoaded uses AdSdk.getContext() instead.
   */
  protected RewardVideoWrapper(Activity activity) {
    if (null == activity) {
      throw new IllegalArgumentException("activity is null");
    }
  }

  @Override
  public void attachListener(VideoLoadListener listener) {
    // Like the interstitial version, except that pendingListener is cleared after onReady, so a
    // listener is told ready once.
    this.pendingListener = listener;
    if (isLoaded()) {
      if (pendingListener != null) {
        pendingListener.onReady();
        this.pendingListener = null;
      }
      if (retryCounter.get() > 0) {
        retryCounter.set(0);
        BaseHelper.removeOnWorkThread(loadTask);
      }
    } else {
      if (retryCounter.get() == 0) {
        retryCounter.set(1);
        BaseHelper.removeOnWorkThread(loadTask);
        BaseHelper.runOnWorkThread(loadTask, 3000L);
      }
    }
  }

  /**
   * 播放广告等操作
   *
   */
  public void showPlacement(final String placement) {
    // An empty placement returns without any callback.
    if (TextUtils.isEmpty(placement)) {
      LogHelper.cpLogW(" invalidated placement");
      return;
    }
    // adId is set before the load check, so logs and mCpApId use the new placement.
    this.adId = placement;
    // Not loaded returns silently with no callback.
    if (!isLoaded()) {
      return;
    }
    if (!canHandleClick()) {
      if (callback != null) {
        callback.onOpenFailed("Click to play continuously, ignore clicks");
      }
      return;
    }
    recordClickTime();
    BaseHelper.runOnMainThread(new Runnable() {
      public void run() {
        try {
          // The cache is checked again on the main thread. It is moved into adapter and cleared,
          // so it is shown once and isReady reports false during the show.
          if (cachedAdapter != null) {
            adapter = cachedAdapter;
            cachedAdapter = null;
            MsAffInfo affInfo = adapter.getAffInfo();
            if (affInfo != null) {
              affInfo.mCpApId = adId;
            }
            showAd();
          } else {
            LogHelper.cpLogW("视频广告没有达到显示条件");
          }
        } catch (Throwable e) {
          // A show that throws is an open failure, so the adapter is released and the game hears of it.
          createAdListener().onAdOpenFail(String.valueOf(e));
        }
      }
    });
  }

  @Override
  public boolean isReady() {
    // A non-null adapter means a show is under way.
    if (adapter != null) {
      return false;
    }
    boolean ret = DeviceInfoHelper.isNetworkConnected(OpenUpBaseSDK.getContext());
    if (ret) {
      ret = isLoaded() && canShowAd();
    }
    return ret;
  }

  @Override
  protected boolean isLoaded() {
    // A cached adapter is kept while valid and not timed out. Exceptions from the strategy or an
    // empty aff list propagate to the caller here.
    if (cachedAdapter != null && cachedAdapter.isValid()) {
      if (!isLoadTimedOut()) {
        return true;
      } else {
        loadStartTime = 0;
        cachedAdapter = null;
      }
    }
    refreshConfig();
    if (adConfig == null) {
      return false;
    }
    adStrategy = StrategyFactory.getStrategy(adConfig);
    if (adStrategy == null) {
      return false;
    }
    // This local hides the field, so peeking never touches the showing adapter.
    MsBaseAdapter adapter = this.adStrategy.getAdapter(AdSdk.getContext(), adConfig.getAffInfos().get(0).mAffName, false);
    boolean ret = adapter != null && adapter.isReady();
    MsBaseAdapter availAdapter = ret ? adapter : null;
    if (availAdapter != null) {
      LogHelper.i("MsRewardVideoWrapper peek成功，key: " + availAdapter.getAffInfo().mAffKey);
    } else {
      LogHelper.i("MsRewardVideoWrapper peek失败 ");
    }
    // Only a ready adapter is cached, and caching starts its load-timeout window.
    if (availAdapter != null) {
      this.cachedAdapter = availAdapter;
      loadStartTime = System.currentTimeMillis();
    }
    return ret;
  }

  private boolean hasPendingReward() {
    return false;
  }

  /**
   * Each event first goes through updateState, then calls the game callback directly on the
   * delivering thread.
   */
  private MsBaseAdListener createAdListener() {
    return new MsBaseAdListener() {
      public void onAdClicked() {
        LogHelper.i("RewardVideo onAdClicked " + adId);
        updateState(AdEventType.CLICK);
        if (callback != null) {
          callback.onClicked();
        }
      }

      public void onAdClosed() {
        LogHelper.i("RewardVideo onAdClosed " + adId);
        // Order: CLOSE is recorded, manager state is cleared, the adapter is destroyed and a
        // restart is scheduled, and only then is the game told.
        updateState(AdEventType.CLOSE);
        clearAdCaches();
        destroyAdapter();
        scheduleStrategyStart();
        if (callback != null) {
          callback.onClosed();
        }
      }

      public void onAdOpenFail(String errorMessage) {
        LogHelper.cpLogI("RewardVideo onAdOpenFail: " + adId + " reason : " + errorMessage);
        // After this, onAdClosed overwrites lastState with CLOSE, so the game gets onOpenFailed
        // then onClosed.
        updateState(AdEventType.FAILED_SHOW);
        failureData = errorMessage;
        if (callback != null) {
          callback.onOpenFailed(errorMessage);
        }
        LogHelper.cpLogE("RewardVideo onAdOpenFail, message: " + errorMessage);
        onAdClosed();
      }

      public void onAdOpened() {
        LogHelper.cpLogI("RewardVideo onAdOpened: " + adId);
        updateState(AdEventType.TO_SHOW);
        if (callback != null) {
          callback.onOpened();
        }

      }

      public void onAdRewarded() {
        LogHelper.cpLogI("RewardVideo onAdRewarded: " + adId);
        // updateState sets rewardGiven before the game hears onRewarded.
        updateState(AdEventType.GIVEN_REWORD);
        if (callback != null) {
          callback.onRewarded();
        }
      }

      public void onImpression(String message) {
        impressionData = message;
        updateState(AdEventType.DID_SHOW);
      }
    };
  }

  private void resetState() {

  }

  @Override
  protected void notifyLoading(VideoLoadListener listener) {
    listener.onLoadStart();
  }

  @Override
  protected void notifyReady(VideoLoadListener listener) {
    listener.onReady();
  }

  public void reportLoadEvent(String msg) {
    // Each report method sends the placement, aff JSON, message and requestId to the debug log.
    debuglog.DebugLog.logLoad(adId, getAffJson(), msg, requestId);
  }

  public void reportShowEvent(String msg) {
    debuglog.DebugLog.logShow(adId, getAffJson(), msg, requestId);
  }

  public void reportClickEvent(String msg) {
    debuglog.DebugLog.logClick(adId, getAffJson(), msg, requestId);
  }

  public void reportRewardEvent(String msg) {
    debuglog.DebugLog.logReward(adId, getAffJson(), msg, requestId);
  }

  public void reportCloseEvent(String msg) {
    debuglog.DebugLog.logClose(adId, getAffJson(), msg, requestId);
  }

  public void reportErrorEvent(String error) {
    debuglog.DebugLog.logError(adId, getAffJson(), error, requestId);
  }

  public void setCallback(RewardVideoCallback callback) {
    this.callback = callback;
  }

  @Override
  public MsAdType getAdType() {
    return MsAdType.REWARDVIDEO;
  }

  @Override
  public boolean isRewarded() {
    // True only if a reward came during the latest show; the next showAd clears it.
    return rewardGiven;
  }
}
