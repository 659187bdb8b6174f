/*
 * Manages one banner slot. Construction reads the banner config, creates a RelativeLayout
 * container and schedules a refresh on a work thread. Each refresh builds one adapter per
 * configured affiliate entry and queues it through LoadRunnable. A successful load reaches
 * displayAdapter on the main thread through LoadCallback and ShowRunnable, where the best priority
 * wins. A failed load goes to scheduleRetry, whose retry counts are kept per priority. When the
 * network is down, the object registers itself for config and network changes and restarts once
 * the network is back.
 */
package com.ms.sdk.wrapper.banner;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ms.sdk.AdSdk;
import com.ms.sdk.adapter.banner.BannerAdapter;
import com.ms.sdk.adapter.banner.MsBannerListener;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adapter.networkInit.RunWrapper;
import com.ms.sdk.managerad.config.AdConfigManager;
import com.ms.sdk.managerad.config.BannerAdConfig;
import com.ms.sdk.managerad.config.ConfigChangeListener;
import com.ms.sdk.managerad.state.AdSdkSettings;
import com.ms.sdk.string.SdkKeyStore;
import com.peldetro.common.base.string.BaseStrTable;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.base.utils.BaseTrackingHelper;
import com.peldetro.common.tool.Helper;
import com.peldetro.common.tool.LogHelper;
import com.peldetro.outer.NetworkHelper;

import sdk.util.AndroidUtils;
import factory.MsBannerFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 横幅广告父类
 */

abstract class BaseBannerAd implements ConfigChangeListener {

    /**
     * 广告生命周期内存在的事件
     */
    enum BannerEvent {
        /**
         * Each value picks one tracking key in trackEvent. showBanner logs SHOW and SHOWOK one
         * after the other, and the adapters' click listener logs CLICK.
         */
        SHOW,//广告展示
        SHOWOK,//广告展示成功
        CLICK;//广告点击
    }

    /**
     * The adapter whose view is shown now. Only displayAdapter replaces it and destroy clears it.
     * trackEvent reads its affiliate JSON.
     */
    private BannerAdapter adapter;

    /**
     * Set through setListener and may be null, so every use checks it first.
     */
    private BannerListener listener;

    /**
     * Null when no banner config exists. In that case no refresh is scheduled, and getView hides
     * the container.
     */
    private BannerAdConfig config;

    /**
     * Holds the context only weakly, so get() can return null once the context is collected. It is
     * used to build the container and to convert dp to pixels.
     */
    private WeakReference<Context> contextRef;

    /**
     * Created lazily by loadConfig or getView and set to null by destroy on the main thread.
     * displayAdapter destroys any load that arrives while it is null.
     */
    private RelativeLayout adContainer;

    /**
     * 当前正在展示的广告的优先级，值越小优先级越高，
     * 开始时设置成广告列表中不可能的值
     */
    private int currentPriority = 99;

    /**
     * 存储各个优先级广告的失败重连次数
     */
    SparseIntArray retryCounts = new SparseIntArray(5);

    /**
     * Package-private so LoadCallback can read it for logging.
     */
    String placement;

    /**
     * 刷新广告列表runnable
     */
    private RunWrapper refreshTask = new RunWrapper(new Runnable() {
        @Override
        public void run() {
            try {
                // Any throwable from refreshAds is swallowed, so that run is lost and only a later
                // schedule, such as the one in onChanged, refreshes again.
                refreshAds();
            } catch (Throwable e) {
            }
        }
    });
    /**
     * Set when refreshAds finds no connection. onChanged reads it to restart the refresh.
     */
    private boolean waitingNetwork;

    /**
     * Stops this object from being added as a config change listener more than once. onChanged
     * resets it.
     */
    private boolean registered;

    private boolean destroyed;

    /**
     * Written by LoadCallback.onLoaded with the JSON of the most recent successful load, from any
     * priority. It is sent with SHOWOK and CLICK, and it stays empty until the first load.
     */
    String affInfoJson = "";

    /**
     * A manual hide from setHidden. It wins over showBanner's attempt to make the container
     * visible.
     */
    private boolean hidden;// 是否隐藏广告图

    /**
     * banner 广告构造方法
     *
     */
    protected BaseBannerAd(Context context, String placement) {
        if (null == context) {
            throw new IllegalArgumentException("context is null");
        }
        // Any context that is not an Activity is replaced with AdSdk.getContext() before being
        // stored.
        if (!(context instanceof Activity)) {
            context = AdSdk.getContext();
        }
        contextRef = new WeakReference<>(context);
        this.placement = placement;
        // contextRef and placement must be set before this call, because loadConfig builds the
        // container from the context. It also calls the abstract getAdType before the subclass
        // constructor body runs.
        loadConfig();
    }

    protected BaseBannerAd(Activity activity, String placement) {
        if (null == activity) {
            throw new IllegalArgumentException("activity is null");
        }
        contextRef = new WeakReference<>(activity);
        this.placement = placement;
        loadConfig();
    }

    /**
     * 记录展示事件，如果没有手动隐藏广告，则设置成可见
     */
    private void showBanner() {
        LogHelper.i("MsBannerAd: " + placement + ", set banner to visible, isHiden:" + hidden);
        // While hidden, the container stays invisible, but the listener and both tracking events
        // still fire.
        if (!hidden) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (null != listener) {
            listener.onShown();
        }

        trackEvent(BannerEvent.SHOW);// 记录一次广告展示请求事件
        trackEvent(BannerEvent.SHOWOK);// 记录一次广告展示成功事件到服务器
    }

    /**
     * 将广告展示到banner位置，有优先级的话，高优先级的广告覆盖低优先级的
     *
     * @param priority     广告优先级 ，
     * @param bannerAdapter 广告对象
     */
    final void displayAdapter(int priority, BannerAdapter bannerAdapter) {

        try {
            // A load that is not shown is destroyed, so its view and resources are released.
            if (adContainer == null) {
                bannerAdapter.destroy();
                return;
            }

            if (destroyed) {
                bannerAdapter.destroy();
                return;
            }

            // Lower numbers win, and currentPriority starts at 99. Index 0 therefore always
            // displaces whatever is shown, while an equal or worse priority never replaces it. For
            // example, with priority 1 on screen, a late load at priority 2 is dropped and one at
            // priority 0 takes over. A reload of the adapter on screen keeps it.
            if (priority >= currentPriority) {// 如果当前广告的优先级大于等于正在展示的该广告的优先级，不展示
                if (bannerAdapter != adapter) {
                    bannerAdapter.destroy();
                }
                return;
            }

            // The old view is removed and its adapter destroyed before the new one is recorded, so
            // at most one adapter view sits in the container.
            adContainer.removeAllViews();
            if (null != adapter) {//移除之前的广告
                adapter.destroy();
            }
            currentPriority = priority;
            adapter = bannerAdapter;

            // The height is fixed at 50 dp converted to pixels, and the width wraps the ad view,
            // centred horizontally.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    AndroidUtils.dpToPx(contextRef.get(), 50));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adContainer.addView(bannerAdapter.getAdView(), layoutParams);

            // 开始定时展示
            RunWrapper runWrapper = new RunWrapper(new Runnable() {
                @Override
                public void run() {
                    showBanner();//设置广告容器显示
                }
            });
            // The container only becomes visible 3000 ms after the view is added. Earlier pending
            // shows are not cancelled, so each accepted adapter produces its own showBanner call.
            Helper.runOnMainThread(runWrapper, 3000);//延迟3秒展示

        } catch (Throwable throwable) {
        }
    }

    /**
     * 加载广告配置
     */
    private void loadConfig() {
        try {
            // The banner config is stored under one fixed key, so every instance reads the same
            // config; the placement passed to the constructor is kept for tracking.
            String configPlacement = SdkKeyStore.pool36Key8;//广告位id
            // 获取指定广告位id的配置
            config = AdConfigManager.getInstance().getBannerConfig(getAdType() + "_" + configPlacement);
            // With no config, no container is created and no refresh is scheduled. getView still
            // creates a container later.
            if (null == config) {
                LogHelper.i("没有配置banner广告 ");
                return;
            }

            if (adContainer == null) {//创建父容器
                adContainer = new RelativeLayout(contextRef.get());
            }
            // If a refresh is already running, no second one is queued. Otherwise the first
            // refresh starts 2000 ms after construction.
            if (!refreshTask.isRunnig()) {
                BaseHelper.runOnWorkThread(refreshTask, 2000);
            }

        } catch (Throwable throwable) {// 如果发生未知错误
            // Any failure here is only logged with the placement, which leaves config or the
            // container possibly unset.
            LogHelper.cpLogE("横幅广告位" + placement + "初始化发生错误，请稍后重试" + throwable.getMessage());
        }
    }

    /**
     * 加载广告
     *
     * @param priority     广告的优先级
     * @param bannerAdapter 广告对象
     */
    private void loadAdapter(int priority, BannerAdapter bannerAdapter) {
        // An adapter that already holds a loaded ad or is mid-load is skipped, so a retry that
        // races a reload does not start a second request.
        if (!bannerAdapter.isValid() && !bannerAdapter.isLoading()) {
            LoadRunnable loadRunnable = new LoadRunnable(this, bannerAdapter, priority);
            BaseHelper.addToSingleThread(loadRunnable);
        }
    }

    // 展示获取广告
    private void refreshAds() {
        // When offline, no adapters are built: the object records that it is waiting and registers
        // itself once to hear about reconnection.
        boolean connected = NetworkHelper.isNetworkConnected(AdSdk.getContext());
        if (!connected) {
            waitingNetwork = true;
            //无网络检测回调监听
            if (!registered) {
                registered = true;
                AdConfigManager.getInstance().addConfigChangeListener(this);
            }
            return;
        }

        //获取广告配置
        ArrayList<MsAffInfo> affInfos = config.getAffInfos();//获取配置

        for (int i = 0; i < affInfos.size(); ++i) {//遍历下发config中亲和信息的列表
            //获取广告亲和信息
            final MsAffInfo affInfo = affInfos.get(i);
            // The list index becomes the priority, so earlier config entries win.
            int priority = i;//优先级设置
            // 广告工厂创建广告对象
            final BannerAdapter adapter = MsBannerFactory.create(affInfo.mAffName);
            // Entries the factory cannot build are skipped but still use up their index. For
            // example, with entries [a, unknown, c], adapters get priorities 0 and 2.
            if (adapter == null) {
                LogHelper.e("MsBannerFactory return null with: " + affInfo.mAffName, null);
                continue;
            }

            adapter.setAffInfo(affInfo);
            adapter.setBannerType(getAdType());//设置横幅广告类型
            // This local adapter hides the field of the same name, so the log line names the
            // adapter that was clicked. The user callback is posted to the main thread, while
            // tracking runs on the calling thread.
            adapter.setBannerListener(new MsBannerListener() {
                @Override
                public void onClicked() {
                    LogHelper.i("MsBannerAd: " + placement + " onClicked " + adapter.getAffInfo().mAffName);
                    Helper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClicked();// 触发用户的监听事件
                            }
                        }
                    });
                    trackEvent(BannerEvent.CLICK);// 记录点击事件

                }
            });//设置监听器，广告点击
            loadAdapter(priority, adapter);//开始加载广告
        }

    }


    /**
     * 记录一些事件到服务器统计
     *
     * @param event 事件常量
     */
    private void trackEvent(BannerEvent event) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The displayed adapter's affiliate JSON is URL-encoded as UTF-8 and added only when
            // every link in the chain is non-null.
            if (adapter != null && adapter.getAffInfo() != null && adapter.getAffInfo().mAffJson != null) {
                params.put(SdkKeyStore.pool14Key1, java.net.URLEncoder.encode(adapter.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            }
            // The placement is sent under two parameter keys.
            params.put(SdkKeyStore.PARAM_PLACEMENT, placement);
            params.put(SdkKeyStore.PARAM_PLACEMENT_ID, placement);
            switch (event) {
                case SHOW:
                    BaseTrackingHelper.build()
                            .setKey(SdkKeyStore.EVENT_BANNER_SHOW)
                            .addParams(params)
                            .log();
                    break;
                case SHOWOK:
                    // SHOWOK and CLICK also carry affInfoJson, the JSON from the last successful
                    // load.
                    params.put("__s_aff_info", java.net.URLEncoder.encode(affInfoJson, BaseStrTable.Base_Param_NAME_UTF8));
                    BaseTrackingHelper.build()
                            .setKey(SdkKeyStore.EVENT_BANNER_SHOW_OK)
                            .addParams(params)
                            .log();
                    break;
                case CLICK:
                    params.put("__s_aff_info", java.net.URLEncoder.encode(affInfoJson, BaseStrTable.Base_Param_NAME_UTF8));
                    BaseTrackingHelper.build()
                            .setKey(SdkKeyStore.EVENT_BANNER_CLICK)
                            .addParams(params)
                            .log();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 计划加载下次广告, 在广告失败时候调用(横幅广告（失败时限制次数）)
     *
     * @param priority     广告优先级 int
     * @param bannerAdapter 广告对象 BannerAdapter
     * @param delayTime    计划延时开始广告时间 延迟时间
     */
    final void scheduleRetry(final int priority, final BannerAdapter bannerAdapter, long delayTime) {
        // 限制重试总次数
        int maxRetryCount = AdSdkSettings.getInstance().getFrequency();// 获取最大重试次数
        // A priority with no entry has had no retries yet.
        int count = 0;
        if (retryCounts.indexOfKey(priority) >= 0) {
            count = retryCounts.get(priority);
        }
        // Retries per priority stop at the configured frequency. With a limit of 3, counts 0, 1
        // and 2 schedule a retry and count 3 returns. LoadCallback.onLoaded resets the count to 0.
        if (count >= maxRetryCount) {//如果当前广告已经重试的次数走到次数了吗
            return;
        }
        // 计算下次请求广告的延迟时间基数
        long retryTimeout = AdSdkSettings.getInstance().getTimeout(count);
        //重试次数 从0开始到重试次数
        count++;
        // The count is stored before scheduling, so a second failure that arrives before the retry
        // runs still counts against the limit.
        retryCounts.put(priority, count);
        // The delay is the settings timeout for the pre-increment count plus the caller's extra
        // delay. For example, a 35-minute delay from LoadCallback is added on top of getTimeout(0)
        // on the first retry.
        Helper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                loadAdapter(priority, bannerAdapter);
            }
        }, retryTimeout + delayTime);
    }

    /**
     * Only connected events act. A restart happens if a refresh was waiting for the network, or
     * otherwise if the connection is wifi. Disconnected events leave the listener registered.
     */
    @Override
    public void onChanged(boolean netConnected, boolean wifi) {
        // 当网络由断开到连接时，如果之前在等待网络重新连接，重新开始广告
        // 如果网络配置也改变了，那么也重新初始化
        if (netConnected) {
            if (waitingNetwork) {
                waitingNetwork = false;
                if (!refreshTask.isRunnig()) {//重新刷新广告
                    // Any pending run is removed before scheduling again, so only one refresh is
                    // queued, 300 ms later.
                    BaseHelper.removeOnWorkThread(refreshTask);
                    BaseHelper.runOnWorkThread(refreshTask, 300);
                }
            } else if (wifi) {
                if (!refreshTask.isRunnig()) {//重新刷新广告
                    BaseHelper.removeOnWorkThread(refreshTask);
                    BaseHelper.runOnWorkThread(refreshTask, 300);
                }
            }
            // The object unregisters after any connected event. refreshAds registers it again if
            // it later finds no network.
            registered = false;
            AdConfigManager.getInstance().removeConfigChangeListener(this);// 不再监听网络
        }
    }

    /**
     * 销毁广告对象
     */
    public void destroy() {
        // setHidden posts a GONE to the main thread, and destroyed is then set on the calling
        // thread.
        setHidden(true);
        destroyed = true;
        // The views are torn down on the main thread because they must be touched there; destroyed
        // is already true, so displayAdapter destroys late loads instead of showing them.
        BaseHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.destroy();
                    adapter = null;
                }
                if (adContainer != null) {
                    adContainer.clearAnimation();
                    adContainer.setVisibility(View.GONE);
                    adContainer.removeAllViews();
                    adContainer = null;
                    LogHelper.i("MsBannerAd destroy() mParentView call removeAllViews() ");
                }
            }
        });
        // Only the pending refresh is removed. Retries already scheduled can still fire and load,
        // but displayAdapter destroys their result.
        BaseHelper.removeOnWorkThread(refreshTask);
        // Retry counts are cleared, so a later use starts each priority with a fresh retry budget.
        retryCounts.clear();
        LogHelper.i("MsBannerAd destroy() at: " + placement);
    }

    /**
     * 获取广告view
     *
     * @return RelativeLayout
     * 不在主线程中调用时只打印警告
     */
    public View getView() {
        // The container is created here even when no config exists, and even after destroy. A new
        // one is empty.
        if (adContainer == null) {
            adContainer = new RelativeLayout(contextRef.get());
        }
        // Off the UI thread, the method only logs a warning and returns the container without the
        // config check.
        if (!Helper.isUIThread()) {
            Log.w(AdSdkSettings.getVersion(), "请在UI线程调用关于banner广告的方法");

            return adContainer;
        } else {
            try {
                // Without a config, the container is hidden, so an empty slot takes no space in
                // the layout.
                if (config == null) {
                    adContainer.setVisibility(View.GONE);
                    return adContainer;
                }
            } catch (Throwable e) {
            }
        }
        return adContainer;
    }


    /**
     * 设置横幅广告监听
     *
     * @param listener 横幅广告监听对象
     */
    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * 设置横幅广告是否隐藏
     *
     * @param hide 是否隐藏
     */
    public void setHidden(boolean hide) {
        // hidden is stored at once, but the visibility is applied later on the main thread from
        // the field's value at that moment, so rapid calls end with the last value.
        hidden = hide;
        Helper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adContainer != null) {
                    adContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
                }
            }
        });
    }



    /**
     * 重新加载广告
     */
    public void reload() {
        // Only the adapter on screen is reloaded. Nothing happens before the first display or
        // after destroy.
        if (adapter != null && !destroyed) { //判断是否被销毁, 未销毁则重新加载
            adapter.reload();
        }
    }

    /**
     * 确定广告类型
     *
     * @return MsAdType
     */
    protected abstract MsAdType getAdType();

}
