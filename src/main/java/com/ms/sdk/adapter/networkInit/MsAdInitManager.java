/*
 * Base class that runs one network SDK initialisation at a time and reports the outcome to a
 * registered callback. initAds() validates its input, stores the activity in the static mActRef
 * that ad adapters read, and starts a timeout on a worker thread. It then posts the privacy
 * setters, followed by the subclass's innerInit(), to the main thread. Subclasses end the attempt
 * with onInitSuccess() or onInitFail(); both cancel the timeout and clear the pending flag, and
 * only success sets managerInited.
 */
package com.ms.sdk.adapter.networkInit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.adapter.common.MsAffInfo;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.tool.LogHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MsAdInitManager {
    /**
     * The field is static, so every subclass shares it, and each initAds() call that passes the
     * activity check replaces it.
     */
    public static WeakReference<Activity> mActRef;
    String mMsAdPlatformName;

    private AdsInitCallback adsInitCallbacks;

    /**
     * 广告子平台sdk初始化的超时时长（秒）
     */
    protected int loadTimeOut = 80;

    private RunWrapper timeOutRunnable;

    public enum InitState {
        NOT_INIT, INIT_PENDING, INIT_SUCCESS, INIT_FAIL;

        InitState() {
        }
    }

    private AtomicBoolean managerInited = new AtomicBoolean(false);

    private AtomicBoolean managerIniting = new AtomicBoolean(false);

    public boolean isMgrInited() {
        return managerInited.get();
    }

    private void createLoadCutDownTimer() {
        // isRunnig() is true only while the timeout body executes, so a timer still waiting to
        // fire does not prevent a new one from being created.
        if (timeOutRunnable != null && timeOutRunnable.isRunnig()) return;
        timeOutRunnable = new RunWrapper(new Runnable() {
            @Override
            public void run() {
                onInitFail(mMsAdPlatformName, "Time Out");
            }
        });
        // With the default loadTimeOut of 80, the failure fires after 80000 ms unless
        // onInitSuccess or onInitFail removes it first.
        BaseHelper.runOnWorkThread(timeOutRunnable, loadTimeOut * 1000L);
    }

    public synchronized void initAds(final String adPlatformName, final Activity activity, final MsAffInfo affInfo, AdsInitCallback adsInitCallbacks) {
        this.mMsAdPlatformName = adPlatformName;
        if (adsInitCallbacks == null) {
            LogHelper.e("AdsInitCallback is null ");
            return;
        }
        // The callback is replaced before the inited and pending checks. A caller arriving while
        // an init is pending therefore receives that init's result, and a caller arriving after
        // success gets no call.
        this.adsInitCallbacks = adsInitCallbacks;
        if (TextUtils.isEmpty(affInfo.mAffKey)) {
            LogHelper.e("affInfo is null ");
            adsInitCallbacks.onInitFail(mMsAdPlatformName, " no serverAppKey");
            return;
        }
        if (managerInited.get()) {
            LogHelper.i("has inited");
            return;
        }
        if (managerIniting.get()) {
            LogHelper.i("initing");
            return;
        }
        if (activity == null) {
            LogHelper.e("activity is null ");
            adsInitCallbacks.onInitFail(mMsAdPlatformName, "activity is null");
            return;
        }
        // The activity is held only weakly, so this static field does not keep it alive.
        mActRef = new WeakReference<>(activity);
        createLoadCutDownTimer();
        managerIniting.set(true);
        BaseHelper.runOnMainThread(new RunWrapper(new Runnable() {
            @Override
            public void run() {
                try {
                    // The name is padded to at least 10 characters to align the log: "max" gets 7
                    // spaces, and a name of 10 or more characters gets none.
                    int padCount = 0;
                    if (getAffName().length() < 10) {
                        padCount = 10 - getAffName().length();
                    }
                    StringBuffer padding = new StringBuffer("");
                    if (padCount != 0) {
                        for (int i = 0; i < padCount; i++) {
                            padding.append(" ");
                        }

                    }
                    LogHelper.i(String.format(" %s\t---version---- %s", getAffName() + padding, getNetWorkVersion()));
                    // The privacy flags are applied before innerInit(), so they are already set
                    // when the network SDK starts.
                    setGDPR(activity);
                    setCOPPA(activity);
                    setCCPA(activity);
                    innerInit(activity, affInfo.mAffKey, MsAdInitManager.this.adsInitCallbacks);
                } catch (Throwable e) {
                    LogHelper.e(" init has error" + e.getMessage());
                    // A throwable from the privacy setters or innerInit() ends the attempt as a
                    // failure and cancels the timeout.
                    onInitFail(mMsAdPlatformName, e.getMessage());
                }
            }
        }));
    }

    protected abstract void innerInit(final Activity activity, String affKey, final AdsInitCallback adsInitCallbacks) throws Exception;

    public void initStart() {
    }

    public void initEnd() {
    }

    /**
     * Failure clears the timer and the pending state, so a later initAds tries again; it does
     * nothing further when no callback was registered.
     */
    public void onInitFail(String platformType, String reason) {
        BaseHelper.removeOnWorkThread(timeOutRunnable);
        managerIniting.set(false);
        if (adsInitCallbacks == null) {
            return;
        }
        adsInitCallbacks.onInitFail(platformType, reason);
        managerInited.set(false);
    }

    public void onInitSuccess() {
        // Removing the timer keeps a late timeout from reporting failure after success. The inited
        // flag is set even when no callback is registered.
        BaseHelper.removeOnWorkThread(timeOutRunnable);
        managerIniting.set(false);
        managerInited.set(true);

        if (adsInitCallbacks == null) {
            return;
        }
        adsInitCallbacks.onInitSuccess(mMsAdPlatformName);
    }


    public abstract String getAdapterVersion();

    public abstract String getAffName();

    public abstract String getMediationVersion();

    public abstract String getNetWorkVersion();

    public abstract void setCCPA(Context context);

    public abstract void setCOPPA(Context context);

    public abstract void setGDPR(Context context);
}
