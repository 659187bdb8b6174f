/*
 * Shared machinery for one ad format's controller: subclasses supply the type, readiness checks
 * and how a round's result is delivered, while this base polls isLoaded on a worker thread and
 * hands the outcome to the waiting pendingListener on the main thread. pendingListener is taken
 * and cleared at delivery, so each round's listener hears either notifyReady or notifyLoading, not
 * both. Ad events are turned into AffEntity reports built from the adapter's aff info, adId and
 * requestId and sent through a reporter picked by ad type in the constructor. Wall-clock helpers
 * cover a load timeout and a one-second click throttle.
 */
package com.ms.sdk.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.AdSdk;
import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.managerad.strategy.AdStrategy;
import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.adapter.networkInit.RunWrapper;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.tool.LogHelper;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import ad.tracking.AdEventReporter;
import ad.tracking.AffEntity;
import ad.tracking.InterstitialReporter;
import ad.tracking.RewardVideoReporter;

/**
 * Base for one ad format's load polling, click throttling and event reporting. T is the per-round
 * listener that is held in pendingListener until the load result is known.
 */
public abstract class AbstractAdController<T> {

    private static final int DEFAULT_TIMEOUT_MS = 5000;

    /**
     * 等待加载结果回调的对象
     */
    protected T pendingListener;
    /**
     * Starts as "", which checkParams treats as missing, so createImpressionReport returns null
     * until a subclass sets a real id.
     */
    protected String adId = "";
    protected final static int DEFAULT_PRIORITY = 1;
    protected String failureData;
    protected String impressionData;
    protected String requestId;

    /**
     * 拉广告开始时间，用于判断加载是否超时
     */
    protected long loadStartTime;
    protected long reportTime;

    protected int loadRetryCount;

    /**
     * 上次点击的时间
     */
    protected long lastClickTime;
    /**
     * 加载结果的轮询次数
     */
    protected AtomicInteger retryCounter = new AtomicInteger(0);
    protected int timeoutMs = DEFAULT_TIMEOUT_MS;

    protected static final int LOAD_TIMEOUT_MS = 5000;
    protected static final int SHOW_TIMEOUT_MS = 45000;

    protected AdStrategy<MsBaseAdapter> adStrategy;
    public MsBaseAdapter adapter;


    public abstract MsAdType getAdType();

    private AdEventReporter adEventHandler;

    /**
     * The constructor calls the abstract getAdType before subclass fields are initialized, so an
     * override must return a value that does not depend on instance state. Only interstitial and
     * reward-video types get an event reporter here.
     */
    public AbstractAdController() {
        if (this.getAdType() == MsAdType.INTERSTITIAL) {
            this.adEventHandler = new InterstitialReporter();
        } else if (this.getAdType() == MsAdType.REWARDVIDEO) {
            this.adEventHandler = new RewardVideoReporter();
        }
    }

    /**
     * Returns an empty string when everything is present, otherwise a message naming the first
     * empty parameter by its index. For example, an empty requestId as the second argument gives
     * "1 param is null ".
     */
    private String checkParams(MsBaseAdapter adapter, String... params) {
        if (adapter == null) {
            return " adapter is null";
        }
        for (int i = 0; i < params.length; i++) {
            if (TextUtils.isEmpty(params[i])) {
                return i + " param is null ";
            }
        }
        return "";
    }

    /**
     * Puts "|||" before every name and drops the leading one: names a and b build "|||a|||b" and
     * return "a|||b"; an empty set returns "". Order follows HashSet iteration, and adStrategy
     * must be set.
     */
    private String joinValidAdNames() {
        HashSet<String> validAdNames = adStrategy.getValidAdNames();
        StringBuilder builder = new StringBuilder();
        for (String name : validAdNames) {
            builder.append("|||");
            builder.append(name);
        }
        if (builder.length() < 3) {
            return "";
        }
        // 首字符是 |||  所以要都去掉
        return builder.substring(3);
    }

    protected abstract void notifyReady(T listener);


    protected abstract void showAd();

    /**
     * 加载失败
     *
     * @param listener 当轮数据
     */
    protected abstract void notifyLoading(T listener);

    /**
     * Takes the listener of this round; it hears notifyReady or notifyLoading once the load
     * polling has a result.
     */
    public abstract void attachListener(T listener);

    public enum AdEventType {
        TO_SHOW,
        DID_SHOW,
        GIVEN_REWORD,
        FAILED_SHOW,
        NT_FOUND,
        CLICK,
        CLOSE;
    }

    /**
     * 上报广告事件
     *
     * @param adEvent
     */
    public void onAdEvent(AdEventType adEvent) {
        // Events about a shown ad use createImpressionReport with impressionData, while
        // request-level events use createReportEntity; either can hand null to the reporter when
        // the adapter or its data is missing. CLOSE sends "1" when isRewarded is true and "0"
        // otherwise.
        switch (adEvent) {
            case TO_SHOW:
                adEventHandler.reportReward(createReportEntity(joinValidAdNames()));
                break;
            case DID_SHOW:
                adEventHandler.reportComplete(createImpressionReport(impressionData));
                break;
            case FAILED_SHOW:
                adEventHandler.reportShow(createReportEntity(failureData));
                break;
            case CLICK:
                adEventHandler.reportPlay(createImpressionReport(impressionData));
                break;
            case CLOSE:
                adEventHandler.reportClose(createReportEntity(isRewarded() ? "1" : "0"));
                break;
            case GIVEN_REWORD:
                adEventHandler.reportRewardOk(createImpressionReport(impressionData));
                break;
            case NT_FOUND:
                // Sends only an error code and adId, with the code chosen by ad type; other types
                // send nothing.
                if (getAdType() == MsAdType.REWARDVIDEO) {
                    adEventHandler.reportErrorEvent(SdkKeyStore.pool21Key0, adId);
                } else if (getAdType() == MsAdType.INTERSTITIAL) {
                    adEventHandler.reportErrorEvent(SdkKeyStore.pool14Key6, adId);
                }
                break;
            default:
                break;
        }
    }


    /**
     * A null or empty reason becomes "", and null is returned when the adapter or its aff info is
     * missing.
     */
    public AffEntity createReportEntity(String failReason) {
        if (TextUtils.isEmpty(failReason)) {
            failReason = "";
        }
        if (adapter != null && adapter.getAffInfo() != null) {
            return new AffEntity(adapter.getAffInfo(), adId, requestId, failReason);
        } else {
            return null;
        }
    }

    /**
     * Expects adapter to be non-null and carries no fail reason.
     */
    public AffEntity createBaseReportEntity() {
        return new AffEntity(adapter.getAffInfo(), adId, requestId);
    }

    /**
     * Returns null, and only logs, if the adapter is missing or adId or requestId is empty.
     */
    public AffEntity createImpressionReport(String impressData) {
        String err = checkParams(adapter, adId, requestId);
        if (!TextUtils.isEmpty(err)) {
            LogHelper.cpLogE("createReportEntityWithImpressData has error :" + err);
            return null;
        }
        // impressData is attached as given, even when null or empty.
        AffEntity affEntity = new AffEntity(adapter.getAffInfo(), adId, requestId);
        affEntity.setAffExtra(impressData);
        return affEntity;
    }


    public abstract boolean isReady();

    protected abstract boolean isLoaded();


    protected abstract void refreshConfig();

    public abstract boolean isRewarded();


    /**
     * Any Throwable from destroy is ignored so the field is still cleared; a second call finds
     * null and does nothing.
     */
    protected void destroyAdapter() {
        if (this.adapter != null) {
            try {
                this.adapter.destroy();
            } catch (Throwable throwable) {
            }
            this.adapter = null;
        }
    }

    /**
     * Falls back to "" when there is no adapter or aff info.
     */
    protected String getAffJson() {
        return adapter != null && adapter.getAffInfo() != null ? adapter.getAffInfo().mAffJson : "";
    }

    /**
     * A loadStartTime of 0 means no load is running and never times out. With a start at 10,000
     * ms, a check at 15,001 ms has timed out and one at 15,000 ms has not. The limit is
     * LOAD_TIMEOUT_MS, not timeoutMs.
     */
    protected boolean isLoadTimedOut() {
        return this.loadStartTime > 0L && System.currentTimeMillis() - this.loadStartTime > LOAD_TIMEOUT_MS;
    }

    protected void resetLoadStartTime() {
        this.loadStartTime = 0L;
    }

    protected void recordClickTime() {
        this.lastClickTime = System.currentTimeMillis();
    }

    /**
     * Only compares against lastClickTime and does not update it; that is left to recordClickTime.
     * With a last click at 20,000 ms, a click at 20,999 ms is refused and one at 21,000 ms is
     * accepted; a lastClickTime of 0 lets the first click through.
     */
    protected boolean canHandleClick() {
        if (System.currentTimeMillis() - this.lastClickTime < 1000L) {
            LogHelper.cpLogW(" 连续点击播放，忽略此次点击");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The base version allows every show; it is protected and non-final, so subclasses may narrow
     * it.
     */
    protected boolean canShowAd() {
        return true;
    }

    // 轮询加载结果：每 3 秒检查一次，最多重试 20 次
    protected RunWrapper loadTask = new RunWrapper(new Runnable() {
        @Override
        public void run() {
            // On a hit the counter is reset and the result is handed to the main thread, where the
            // round's listener is taken.
            if (isLoaded()) {
                LogHelper.cpLogI(getAdType() + " onLoadSuccessed");
                retryCounter.set(0);
                BaseHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // pendingListener is read and cleared on the main thread, so each round's result
                        // is delivered at most once. If it was already cleared, nothing is
                        // delivered.
                        T listener = pendingListener;
                        pendingListener = null;
                        if (listener != null) {
                            notifyReady(listener);
                        }
                    }
                });
            } else {
                // getAndAdd returns the count before incrementing, so prior values 0 through 19
                // reschedule: 20 retries and 21 checks in all, about 60 s after the first check
                // before failure is reported. The counter is reset on both success and failure so
                // the next round starts from 0.
                int retriesSoFar = retryCounter.getAndAdd(1);
                if (retriesSoFar < 20) {
                    // 重试次数没用尽, 还可以继续尝试
                    BaseHelper.runOnWorkThread(loadTask, 3000);
                    return;
                }
                LogHelper.cpLogW(getAdType() + "LoadCallback, onLoadFailed");
                retryCounter.set(0);
                BaseHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same take-and-clear as the success path, so a listener already given
                        // notifyReady is not also given notifyLoading.
                        final T listener = pendingListener;
                        pendingListener = null;
                        if (listener != null) {
                            notifyLoading(listener);
                        }
                    }
                });
            }
        }
    });


    /**
     * 延迟触发一次广告策略加载
     */
    protected final void scheduleStrategyStart() {
        // Waits 1 s on a worker thread before adStrategy.startLoad; nothing is scheduled if there
        // is no strategy or AdSdk has no context yet, and the context is captured when scheduling.
        if(adStrategy != null) {
            final Context context = AdSdk.getContext();
            if(context != null) {
                int delay = 1000;
                BaseHelper.runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        adStrategy.startLoad(context);
                    }
                }, delay);
            }
        }
    }

}
