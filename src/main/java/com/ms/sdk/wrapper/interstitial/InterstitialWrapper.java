/*
 * Controls one interstitial placement for the game. isLoaded gets a ready adapter from the
 * strategy that fits the current config and caches it in adapter until it turns invalid or its
 * load times out. handleClick throttles clicks and sends a show through tryShowOnMainThread to
 * showAd, which hands the adapter a listener built by createAdListener. That listener forwards
 * adapter events to the base class through onAdEvent and to the game's InterstitialCallback, and
 * on close destroys the adapter and schedules the strategy to start again. attachListener either
 * reports ready at once or schedules one delayed load retry.
 */
package com.ms.sdk.wrapper.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.adapter.MsBaseAdListener;
import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.managerad.config.AdConfigManager;
import com.ms.sdk.managerad.config.InterstitialAdConfig;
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

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

public class InterstitialWrapper extends AbstractAdController<InterstitialStateListener> {

  /**
   * Held weakly, so get() can return null once the activity is collected, and that null is what
   * isLoaded then passes to the strategy.
   */
  private WeakReference<Context> activityRef;
  /**
   * Stamped by showAd; handleClick ignores clicks within 2500 ms of it. Zero at start, so the
   * first click passes.
   */
  private long showStartTime;
  private InterstitialCallback callback;
  private InterstitialAdConfig adConfig;
  /**
   * Set by showAd and cleared only by failPendingShow.
   */
  private boolean showPending;

  /**
   * The placement becomes adId, which is used in logs, tracking and listener calls.
   */
  public InterstitialWrapper(Activity activity, String placement) {
    if (activity == null) {
      throw new IllegalArgumentException("activity is null");
    }
    this.activityRef = new WeakReference<>(activity);
    this.adId = placement;
  }

  /**
   * Sends nothing when existed is true or the SDK settings are disabled. A success adds the
   * URL-encoded aff JSON and requestId, and any error while building or logging is swallowed.
   */
  private void reportTracking(boolean existed, boolean success, String errorMessage) {
    if (existed || !AdSdkSettings.getInstance().isEnabled()) {
      return;
    }
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put(SdkKeyStore.pool13Key9, adId);
      params.put(SdkKeyStore.pool14Key0, success ? "1" : "0");
      if (success && adapter != null) {
        if (adapter.getAffInfo() != null && adapter.getAffInfo().mAffJson != null) {
          params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(adapter.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
        }
        params.put(SdkKeyStore.pool14Key2, requestId);
      }
      if (!TextUtils.isEmpty(errorMessage)) {
        params.put(BaseStrTable.Base_Map_Param_Key_error_msg, errorMessage);
      }
      BaseTrackingHelper.build().setKey(SdkKeyStore.pool12Key2).addParams(params).log();
    } catch (Throwable ignored) {

    }
  }

  /**
   * Fires FAILED_SHOW at most once per show, because the flag set in showAd is cleared before the
   * event.
   */
  private void failPendingShow() {
    if (!showPending) {
      return;
    }
    showPending = false;
    onAdEvent(AdEventType.FAILED_SHOW);
  }

  /**
   * isLoaded runs on the calling thread and may fetch a new adapter. adapter is checked again on
   * the main thread because it can be cleared in between.
   */
  private void tryShowOnMainThread() {
    if (!isLoaded()) {
      LogHelper.i(" interads not ready");
      return;
    }
    BaseHelper.runOnMainThread(new Runnable() {
      public void run() {
        try {
          if (adapter != null) {
            adapter.getAffInfo().mCpApId = adId;
            showAd();
          } else {
            LogHelper.w("inter ads " + adId + "没有达到显示条件");
          }
        } catch (Throwable e) {
          // A show that throws is an open failure, so the game hears of it.
          createAdListener().onAdOpenFail(String.valueOf(e));
        }
      }
    });
  }

  @Override
  protected void showAd() {
    // Order matters: the current placement and show count are recorded and showPending and
    // showStartTime are set before show(), so a failure raised during show sees the pending flag.
    AdLoadManager.getInstance().setCurrentPlacement(adapter.getAffInfo().getPrimaryKey());
    AdConfigManager.getInstance().recordShow();
    showPending = true;
    showStartTime = System.currentTimeMillis();
    // Attached before show() so events raised during or after the show reach this wrapper.
    // Afterwards the adapter is handed back to the strategy.
    adapter.setMsBaseAdListener(createAdListener());
    adapter.show();
    if (adStrategy != null) {
      adStrategy.releaseAdapter(adapter);
    }
  }

  /**
   * Refreshes adConfig; a null result makes isLoaded return false.
   */
  @Override
  protected void refreshConfig() {
    // The key is the ad type joined to a store constant with an underscore.
    String key = getAdType() + "_" + SdkKeyStore.pool36Key9;
    adConfig = AdConfigManager.getInstance().getInterstitialConfig(key);
  }

  /**
   * If loaded, the listener hears onReady at once and any pending retry is cancelled. Otherwise a
   * retry is scheduled only when the counter is 0. Removing loadTask first keeps just one copy
   * queued, and it runs after 3000 ms. The listener is kept after onReady.
   */
  @Override
  public void attachListener(InterstitialStateListener listener) {
    this.pendingListener = listener;
    if (isLoaded()) {
      if (pendingListener != null) {
        pendingListener.onReady(adId);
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
   * 点击后用于展示广告
   */
  public void handleClick() {
    if (!canHandleClick()) {
      if (callback != null) {
        callback.onOpenFailed("Click to play continuously, ignore clicks");
      }
      return;
    }
    recordClickTime();
    // Example: with a show stamped at 10000, a click at 12000 gives 2000 < 2500 and is ignored,
    // while a click at 12600 gives 2600 and goes on.
    if ((adapter != null && adapter.isShown()) || System.currentTimeMillis() - showStartTime < 2500L) {
      LogHelper.cpLogE("IL Ad is showing now, please wait a moment.");
      return;
    }
    tryShowOnMainThread();
  }

  @Override
  public boolean isReady() {
    // The network check comes first, so isLoaded, which may fetch an adapter, is not run while
    // offline.
    if (adapter != null && adapter.isShown()) {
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
    try {
      // A cached adapter is reused while valid. Once its load times out, it and loadStartTime are
      // cleared and a fresh one is fetched below.
      if (adapter != null && adapter.isValid()) {
        if (!isLoadTimedOut()) {
          return true;
        } else {
          loadStartTime = 0;
          adapter = null;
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
      // Only the first aff info is used. An empty list throws and is caught below, which makes the
      // result false.
      this.adapter = adStrategy.getAdapter(activityRef.get(), adConfig.getAffInfos().get(0).mAffName, true);
      boolean ret = this.adapter != null && this.adapter.isReady();
      // An adapter that is not ready is dropped, so adapter is either null or ready.
      if (!ret)
        adapter = null;
      if (adapter != null) {
        requestId = adapter.getRequestId();
        // A fresh fetch restarts the load-timeout window and takes its requestId.
        loadStartTime = System.currentTimeMillis();
      }
      LogHelper.i("Inter ads :" + adId + " isReady return " + ret);
      return ret;
    } catch (Throwable throwable) {
      LogHelper.i("Inter ads " + adId + " isReady return false, exception happened :" + throwable.getMessage());
    }
    return false;
  }

  /**
   * Each call builds a new listener. Click, open and fail reach the game on the main thread, while
   * onAdEvent and onClosed run on the thread delivering the event.
   */
  private MsBaseAdListener createAdListener() {
    return new MsBaseAdListener() {
      public void onAdClicked() {
        resetLoadStartTime();
        LogHelper.cpLogI("MsInterstitial onAdClicked: " + adId);
        BaseHelper.runOnMainThread(new RunWrapper(new Runnable() {
          public void run() {
            if (callback != null) {
              callback.onClicked();
            }
          }
        }));
        onAdEvent(AdEventType.CLICK);
      }

      public void onAdClosed() {
        resetLoadStartTime();
        LogHelper.cpLogI("MsInterstitial onAdClosed: " + adId);
        // Close clears the current placement and reports CLOSE. It then destroys the adapter so
        // the next isLoaded fetches a new one, and schedules the strategy to restart.
        AdLoadManager.getInstance().setCurrentPlacement(null);
        onAdEvent(AdEventType.CLOSE);
        destroyAdapter();
        scheduleStrategyStart();
        if (callback != null) {
          callback.onClosed();
        }
      }

      public void onAdOpenFail(final String message) {
        LogHelper.cpLogI("MsInterstitial onAdOpenFail: " + adId + ", message: " + message);
        failureData = message;
        // FAILED_SHOW is raised before the game hears of the failure. onAdClosed then runs the
        // full close path, so the game gets onOpenFailed and then onClosed, even if the ad never
        // opened.
        failPendingShow();
        BaseHelper.runOnMainThread(new RunWrapper(new Runnable() {
          @Override
          public void run() {
            if (callback != null) {
              callback.onOpenFailed(message);
            }
          }
        }));
        onAdClosed();
      }

      public void onAdOpened() {
        resetLoadStartTime();
        LogHelper.cpLogI("MsInterstitial onAdOpened: " + adId);
        BaseHelper.runOnMainThread(new RunWrapper(new Runnable() {
          public void run() {
            if (callback != null) {
              callback.onOpened();
            }
          }
        }));
        onAdEvent(AdEventType.TO_SHOW);
      }

      public void onImpression(String message) {
        // Stored before DID_SHOW is raised.
        impressionData = message;
        onAdEvent(AdEventType.DID_SHOW);
      }

      public void onAdRewarded() {
        resetLoadStartTime();
      }
    };
  }

  @Override
  protected void notifyLoading(InterstitialStateListener listener) {
    listener.onLoading(adId);
  }

  @Override
  protected void notifyReady(InterstitialStateListener listener) {
    listener.onReady(adId);
  }

  @Override
  public MsAdType getAdType() {
    return MsAdType.INTERSTITIAL;
  }

  @Override
  public boolean isRewarded() {
    // Interstitials never grant a reward.
    return false;
  }

  public void setCallback(InterstitialCallback callback) {
    this.callback = callback;
  }

}
