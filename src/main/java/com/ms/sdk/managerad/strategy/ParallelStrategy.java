/*
 * Keeps one single-item queue for each configured MsAffInfo, starts loads for the queue heads
 * through the shared AdLoadManager, and retries failures using a per-key counter and delays from
 * AdSdkSettings. setConfig rebuilds affInfos, queues, queuesByInfo and mergedQueue and resets the
 * retry counts. The constructor calls it before it creates the listener and the preload task.
 * preload, startLoad and getAdapter (when isAutoLoad is set) post PreloadTask, which runs
 * preloadAll; preloadAll submits a pooled pass, guarded by the loading flag, that calls loadAd for
 * each head. Results come back through StrategyLoadListener: a success clears the retry count, and
 * a failure posts a ReloadTask that may load the next queue item and schedules a delayed retry.
 */
package com.ms.sdk.managerad.strategy;

import android.content.Context;

import com.ms.sdk.AdSdk;
import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.managerad.config.ConfigItem;
import com.ms.sdk.managerad.load.AdLoadManager;
import com.ms.sdk.managerad.load.LoadListener;
import com.ms.sdk.managerad.state.AdSdkSettings;
import com.ms.sdk.adapter.networkInit.RunWrapper;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.tool.LogHelper;
import com.peldetro.outer.NetworkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 并行广告加载策略实现
 * <p>
 * 为配置中的每个 affInfo 建立独立队列，按 initNumber 选取队列，并发加载各队列的头部。
 * 失败后的分级重试次数和重试间隔在{@link AdSdkSettings#getFrequency()} 和 {@link AdSdkSettings#getTimeout(int)
 * }中配置
 * </p>
 * <p>
 * 获取 Adapter 时按配置顺序返回第一个有效的已加载适配器。
 * </p>
 */
public class ParallelStrategy implements com.ms.sdk.managerad.strategy.AdStrategy<MsBaseAdapter> {

    /** 当前策略配置 */
    private ConfigItem config;
    /** 并发配置：-1 无限制；0 不执行任何操作；大于 0 表示首批并发加载的队列数量 */
    int initNumber;
    /** 加载管理器单例（volatile 确保可见性） */
    volatile static AdLoadManager sharedLoader = AdLoadManager.getInstance();
    /** 预加载任务 */
    private PreloadTask preloadTask;
    /** 加载监听器（统一转发回调） */
    private LoadListener<MsAffInfo> loadListener;
    /** 加载中标记，避免重复触发 */
    private AtomicBoolean loading = new AtomicBoolean(false);

    /** AffInfo 到队列的辅助索引映射 */
    Map<MsAffInfo, AffInfoQueue> queuesByInfo = new ConcurrentHashMap<>();

    /** 当前配置的全部候选项列表 */
    private final List<MsAffInfo> affInfos = Collections.synchronizedList(new ArrayList<>());

    /** 并发分组结果：每组一个辅助队列（内部维护 items 与 pendingItems） */
    private final List<AffInfoQueue> queues = Collections.synchronizedList(new ArrayList<>());
    /** 并发分组的 key（仅在重置配置时清空） */
    private final List<String> keys = Collections.synchronizedList(new ArrayList<>());
    /** 按 AffInfo 主键记录的重试次数 */
    Map<String, Integer> retryCounts = new ConcurrentHashMap<>();
    /** 本策略合并后的总队列 */
    private AffInfoQueue mergedQueue;

    /**
     * 预加载任务，记录执行状态
     */
    private class PreloadTask implements Runnable {
        /** 0：空闲 1：正在执行 2：挂起 */
        int state;
        /**
         * The wrapped work, which is preloadAll for the task built in ensurePreloadTask. Because
         * preloadAll only submits a pooled job and returns, state 1 covers the submission and not
         * the ad loads themselves.
         */
        private Runnable task;

        /**
         * True from markPending until run starts. preload uses it to remove the copy already
         * posted before it posts again.
         */
        boolean isPending() {
            return 2 == state;
        }

        /**
         * startLoad, preload and getAdapter check this and skip reposting while the task is
         * executing.
         */
        boolean isRunning() {
            return 1 == state;
        }

        void markPending() {
            state = 2;
        }

        @Override
        public void run() {
            try {
                // Set before the task runs so that concurrent callers see isRunning; the finally
                // block returns the state to 0 even when the task throws, which also clears a
                // pending mark left by preload.
                state = 1;
                task.run();

            } catch (Throwable e) {

                e.printStackTrace();
            } finally {
                state = 0;
            }
        }

        PreloadTask(Runnable runnable) {
            task = runnable;
        }
    }

    /**
     * 使用给定配置创建策略，并初始化加载监听器与预加载任务。
     *
     * @param config 广告配置项。
     */
    public ParallelStrategy(ConfigItem config) {
        super();
        // Runs first, so config, initNumber and the queues exist before the listener or task can
        // use them; with a null config it leaves initNumber at 0, and every load path then stops
        // early.
        setConfig(config);
        if (loadListener == null) {
            // The listener keeps the application context, so retries started from callbacks never
            // hold the caller's context.
            createListener(AdSdk.getInstance().getApplicationContext());
        }
        if (preloadTask == null) {
            ensurePreloadTask();
        }
    }

    /**
     * Creates the task lazily; setConfig(null) drops it, and startLoad, preload and getAdapter
     * rebuild it here. The AdSdk instance is passed where preloadAll needs a Context.
     */
    private void ensurePreloadTask() {
        if (preloadTask == null) {
            preloadTask = new PreloadTask(new Runnable() {
                @Override
                public void run() {
                    preloadAll(AdSdk.getInstance());
                }
            });
        }
    }

    /**
     * 网络可用时将 affInfo 记入其队列的待加载列表，并交由加载管理器加载。
     *
     * @param context 上下文
     * @param affInfo 要加载的联盟信息。
     */
    private void loadAd(Context context, MsAffInfo affInfo) {
        if (affInfo == null) {
            return;
        }
        // initNumber 0 means the config is missing or empty, so neither first loads nor retries
        // are issued.
        if (initNumber == 0) {
            return;
        }
        try {
            if (!NetworkHelper.isNetworkConnected(context)) {
                return;
            }
            // The entry is recorded as pending before the loader is called, so the queue lists it
            // while the request is in flight; releaseAdapter removes it again. The lookup uses
            // MsAffInfo equality.
            AffInfoQueue queue = queuesByInfo.get(affInfo);
            if (queue != null) {
                queue.addPending(affInfo);
            }
            // Passing loadListener routes success and failure back to StrategyLoadListener for
            // this strategy.
            sharedLoader.loadAd(config, affInfo, loadListener);
        } catch (Throwable e) {
        }
    }

    /**
     * 创建仅包含该 affInfo 的队列
     */
    private AffInfoQueue createQueue(MsAffInfo affInfo) {
        // Every queue built here holds exactly one item, so nextAfter with that item returns null.
        AffInfoQueue queue = new AffInfoQueue();
        queue.add(affInfo);
        return queue;
    }

    /**
     * 各个并发队列的头部广告加载
     *
     * @param context 上下文。
     */
    private void preloadAll(Context context) {
        if (context == null) {
            return;
        }
        if (config == null) {
            return;
        }
        if (initNumber == 0) {
            return;
        }
        try {
            // The network check runs on the calling thread; the loads run in the load thread pool.
            if (!NetworkHelper.isNetworkConnected(context)) {
                return;
            }
            BaseHelper.runInLoadThreadPool(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Only one pooled pass runs at a time; a call that arrives while a
                            // pass is running returns at once and is not queued. setConfig also
                            // clears this flag so that a new config is not blocked.
                            if (!loading.compareAndSet(false, true)) {
                                return;
                            }
                            try {
                                // Refreshes the static loader reference before any loads are
                                // issued.
                                sharedLoader = AdLoadManager.getInstance();
                                ArrayList<MsAffInfo> headAffInfos = collectHeadAffInfos();
                                if (headAffInfos != null && !headAffInfos.isEmpty()) {
                                    for (MsAffInfo msAffInfo : headAffInfos) {
                                        // Checked on each iteration, so a setConfig that empties
                                        // or clears the config during the pass stops the remaining
                                        // loads.
                                        if (initNumber == 0) {
                                            break;
                                        }
                                        loadAd(context, msAffInfo);
                                    }
                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                // Cleared in finally so that a throwing pass cannot block later
                                // preloads.
                                loading.set(false);
                            }
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * 比较两个配置的联盟列表，判断配置是否有效改变。
     *
     * @param config    一个配置项。
     * @param newConfig 另一个配置项。
     * @return 如果两者的联盟列表无变化返回 true；否则返回 false。
     */
    private boolean isSameConfig(ConfigItem config, ConfigItem newConfig) {
        if (config == newConfig) {
            return true; // 同一引用对象直接判等
        }
        if (config == null || newConfig == null) {
            return false; // 任一侧为空则不相等
        }
        ArrayList<MsAffInfo> infos = config.getAffInfos();
        ArrayList<MsAffInfo> newInfos = newConfig.getAffInfos();
        int size = infos.size();
        int newSize = newInfos.size();

        // Only membership is compared, not order: [A, B] against [B, A] passes the size check,
        // each contains succeeds, and the result is true, so a reordered list does not rebuild the
        // queues.
        if (size != newSize) {
            return false;
        }
        if (infos.isEmpty()) {
            return true;
        }
        for (MsAffInfo info : infos) {
            if (!newInfos.contains(info)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查给定主键是否属于当前候选列表中的某个 AffInfo。
     *
     * @param primaryKey AffInfo 主键。
     * @return 存在返回 true；否则返回 false。
     */
    final boolean hasAffInfo(String primaryKey) {
        // 查询时固化成本地快照列表，避免遍历过程中被其他线程修改
        ArrayList<MsAffInfo> snapshot;
        // Copying under the list's own lock keeps the scan from seeing a setConfig that is halfway
        // through clearing or refilling affInfos. The listener uses this check to ignore results
        // for entries that are no longer configured.
        synchronized (affInfos) {
            snapshot = new ArrayList<>(affInfos);
        }
        if (!snapshot.isEmpty()) {
            for (MsAffInfo affInfo : snapshot) {
                if (affInfo.getPrimaryKey().equals(primaryKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 统计当前有效广告数量（命中 loadedAds 且 isValid == true）。
     *
     * @return 有效广告数量。
     */
    final int countValidAds() {
        int validCount = 0;
        if (affInfos != null) {
            // 拿到配置里所有 AffInfo 再进行查询
            ArrayList<MsAffInfo> snapshot = new ArrayList<>(affInfos);
            if (!snapshot.isEmpty()) {
                Map<String, MsBaseAdapter> loadedAds = sharedLoader.getLoadedAdapters();
                for (MsAffInfo affInfo : snapshot) {
                    String key = affInfo.getPrimaryKey();
                    MsBaseAdapter adapter = loadedAds.get(key);
                    // An entry counts only when its key maps to an adapter that reports valid. For
                    // example, with A valid, B invalid and C absent, the result is 1.
                    if (adapter != null && adapter.isValid()) {
                        validCount++;
                    }
                }
            }
        }
        return validCount;
    }

    /**
     * 收集每个并发队列的当前头部 AffInfo（不推进 cursor）
     *
     * @return 头部 AffInfo 列表。
     */
    private ArrayList<MsAffInfo> collectHeadAffInfos() {
        ArrayList<MsAffInfo> resultList = new ArrayList<>();
        synchronized (queues) {
            for (AffInfoQueue queue : queues) {
                // nextAfter(null) returns the head without moving anything. Since setConfig sets
                // initNumber to the entry count, every queue built there is in queues, and equal
                // heads are loaded only once.
                MsAffInfo head = queue.nextAfter(null);
                if (head != null && !resultList.contains(head)) {
                    resultList.add(head);
                }
            }
        }
        return resultList;
    }

    /**
     * 对指定 affInfo 安排一次分级延迟重试。
     * 到时后若网络可用则重新发起加载。
     *
     * @param context 上下文。
     * @param affInfo 目标联盟。
     */
    final void scheduleRetry(final Context context, final MsAffInfo affInfo) {
        final String key = affInfo.getPrimaryKey();
        // 总重试次数
        int maxRetries = AdSdkSettings.getInstance().getFrequency();
        int retryCount = 0;
        if (retryCounts.containsKey(key)) {
            // Retries are counted by primary key. With getFrequency() returning 3, the retries use
            // getTimeout(0), getTimeout(1) and getTimeout(2), and a fourth failure at count 3
            // returns here.
            retryCount = retryCounts.get(key);
        }
        if (retryCount >= maxRetries) {
            return;
        }
        // 第 cnt 次重试的延迟时长
        long delay = AdSdkSettings.getInstance().getTimeout(retryCount);
        final int finalRetryCount = retryCount;
        // 延迟到工作线程执行重试
        BaseHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (NetworkHelper.isNetworkConnected(context)) {
                    // The count rises only when the delayed task actually fires with the network
                    // up; if the network is down at that moment, nothing is loaded and the count
                    // stays the same.
                    retryCounts.put(key, finalRetryCount + 1);
                    loadInBackground(context, affInfo);
                }
            }
        }, delay);
    }

    /**
     * 启动加载：预加载任务未在运行时，将其重新投递到工作线程。
     */
    @Override
    public void startLoad(Context context) {
        if (this.config == null) {
            return;
        }
        if (preloadTask == null) {
            ensurePreloadTask();
        }
        if (!preloadTask.isRunning()) {
            // Removing the runnable before posting it keeps more than one copy of the same task
            // from waiting on the work thread. Unlike preload, this does not mark the task
            // pending.
            BaseHelper.removeOnWorkThread(preloadTask);
            BaseHelper.runOnWorkThread(preloadTask);
        }
    }

    /**
     * 按配置顺序返回第一个有效的已加载适配器。
     * <p>
     * 遇到无效的适配器时将其移出缓存（已展示的同时销毁）。
     * 返回的适配器 resType 被设置为 3。
     * </p>
     *
     * @param context        上下文。
     * @param unitKey        广告位标识（未使用）。
     * @param isAutoLoad     是否确保预加载任务运行。
     * @return 有效的 Adapter，或 null。
     */
    @Override
    public MsBaseAdapter getAdapter(Context context, String unitKey, boolean isAutoLoad) {
        if (sharedLoader == null) {
            sharedLoader = AdLoadManager.getInstance();
        }
        Map<String, MsBaseAdapter> loadedAds = sharedLoader.getLoadedAdapters();
        MsBaseAdapter result = null;
        try {
            if (!loadedAds.isEmpty() && affInfos != null) {
                // 从同一快照列表选取
                ArrayList<MsAffInfo> snapshotOfAffInfos = new ArrayList<>(affInfos);
                MsBaseAdapter found = null;
                for (MsAffInfo next : snapshotOfAffInfos) {
                    LogHelper.i(config.getUpPlacement()
                            + " peek, 根据affinfo_list配置排序开始 affInfo is "
                            + next.toString()
                    );

                    String key = next.getPrimaryKey();
                    MsBaseAdapter adapter = loadedAds.get(key);

                    if (adapter == null) {
                        // 该联盟在缓存中没有广告，不做操作
                        continue;
                    }
                    if (!adapter.isValid()) {
                        // 已展示且无效的广告彻底废弃，销毁
                        if (adapter.isShown() && checkAdapterLoaded(false, adapter)) {
                            //销毁广告适配器，清除资源
                            adapter.destroy();
                        }
                        // Adapters that are invalid but were never shown are only removed here,
                        // not destroyed. For example, with A absent, B shown and invalid, and C
                        // valid, B is destroyed and removed, and C is returned with resType 3.
                        loadedAds.remove(key);
                        continue;
                    }
                    adapter.restoreForPreload();
                    found = adapter;
                    break;
                }
                if (found != null) {
                    found.setResType(3);
                }
                result = found;
            }
        } catch (Throwable e) {
        } finally {
            // This runs in finally, so the preload task is reposted even when the lookup throws or
            // finds nothing.
            if (isAutoLoad) {
                ensurePreloadTask();
                if (!preloadTask.isRunning()) {
                    BaseHelper.removeOnWorkThread(preloadTask);
                    BaseHelper.runOnWorkThread(preloadTask);
                }
            }
        }
        return result;
    }

    /**
     * 获取有效广告联盟名称集合（对外 API）。
     *
     * @return 有效联盟名称集合。
     */
    @Override
    public HashSet getValidAdNames() {
        if (config == null) {
            return new HashSet();
        }
        // Unlike getAdapter, this reads the config's list directly and leaves invalid adapters in
        // the cache; names are collected in a set, so two entries that share mAffName appear once.
        ArrayList<MsAffInfo> configAffInfos = config.getAffInfos();
        int sz = configAffInfos.size();
        HashSet validNames = new HashSet(sz);
        for (MsAffInfo affInfo : configAffInfos) {
            MsBaseAdapter adapter = sharedLoader.getLoadedAdapter(affInfo.getPrimaryKey());
            if (adapter == null) {
                continue;
            }
            if (adapter.isValid()) {
                validNames.add(affInfo.mAffName);
            }
        }
        return validNames;
    }


    /**
     * 为单个广告位启动第一组并发加载（每个并发队列各加载一个联盟）。
     *
     * @param context 上下文。
     */
    @Override
    public void preload(Context context) {
        if (this.config == null) {
            return;
        }
        LogHelper.i("ParallelRequestStrategy preload is called: "
                + config.getUpPlacement()
        );
        if (preloadTask == null) {
            ensurePreloadTask();
        } else if (preloadTask.isRunning()) {
            return;
        }
        if (preloadTask.isPending()) {
            BaseHelper.removeOnWorkThread(preloadTask);
        } else {
            preloadTask.markPending();
        }
        BaseHelper.runOnWorkThread(preloadTask);
        return;

    }

    /**
     * 设置配置项并重建并发队列与内部索引。
     *
     * @param config 新的配置项。
     */
    @Override
    public void setConfig(ConfigItem config) {

        ConfigItem oldConfig = this.config;
        // 只有配置引用改变时才需要重新构建
        if (oldConfig == config) {
            // Both early returns keep the old ConfigItem instance, so a new object with the same
            // affiliate entries does not replace config.
            return;
        }
        if (oldConfig != null) {
            // 即使引用不同，若联盟列表未变化也无需重建
            if (isSameConfig(config, oldConfig)) {
                return;
            }
        }
        this.config = config;
        // Clears the in-progress flag so the first preloadAll for the new list is not rejected by
        // a pass still running for the old one.
        loading.set(false);
        // All shared indexes and retry counts are cleared under the same lock that
        // collectHeadAffInfos holds, so a head scan never sees half-cleared state.
        synchronized (queues) {
            affInfos.clear();
            queues.clear();
            queuesByInfo.clear();
            keys.clear();
            retryCounts.clear();
            mergedQueue = null;
        }
        if (this.config == null) {
            // 配置为空，重置相关状态，停用链路
            initNumber = 0;
            if (preloadTask != null) {
                BaseHelper.removeOnWorkThread(preloadTask);
                preloadTask = null;
            }
            return;
        }

        // Set to the number of entries; for n entries the cap below therefore admits all n queues,
        // and this path never produces -1.
        initNumber = this.config.getAffInfos().size();
        if (initNumber == 0) {
            LogHelper.w("mInitNumber == 0， 结束当前广告层的任何请求");
            return;
        }
        if (config.getAffInfos().isEmpty()) {
            LogHelper.w("当前联盟列表为空， 结束当前广告层的任何请求");
            initNumber = 0;
        } else {
            if (config.getAffInfos() != null) {
                affInfos.addAll(config.getAffInfos());
            }
            // 为每个 affInfo 建立单元素队列并建立索引，同时构建合并队列
            ArrayList<AffInfoQueue> queuesTmp = new ArrayList<>(affInfos.size());

            // Each entry gets its own queue, keyed in queuesByInfo by MsAffInfo equality, so of
            // two equal entries the later queue takes the slot; mergedQueue collects every entry
            // in config order.
            for (MsAffInfo affInfo : affInfos) {
                AffInfoQueue queue = createQueue(affInfo);
                queuesByInfo.put(affInfo, queue);
                if (!queuesTmp.contains(queue)) {
                    queuesTmp.add(queue);
                }
                if (mergedQueue == null) {
                    mergedQueue = new AffInfoQueue();
                }
                mergedQueue.add(affInfo);
                // 确保初始状态下不在待加载列表中
                queue.removePending(affInfo);
                if (queue.items.size() == 0) {
                    queuesByInfo.remove(affInfo);
                }
            }
            // 根据 initNumber：
            // -1 表示无并发限制：全部队列放入 queues
            // 0 表示做什么都不做
            // 正数表示取前 initNumber 个队列放入 queues
            synchronized (queues) {
                if (queuesTmp.size() > 0) {
                    if (initNumber < 0) {
                        queues.addAll(queuesTmp);
                    } else if (initNumber > 0) {
                        if (queuesTmp.size() > 0) {
                            // Takes the first min(initNumber, size) queues in config order; for
                            // example, 3 queues with initNumber 3 moves all three into queues.
                            int count = Math.min(initNumber, queuesTmp.size());
                            while (count > 0 && queuesTmp.size() > 0) {
                                count--;
                                queues.add(queuesTmp.remove(0));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建统一的加载监听器，失败逻辑转发至工作线程处理。
     *
     * @param context 上下文。
     */
    private void createListener(Context context) {
        // The listener holds both this strategy and the context, which ReloadTask uses for
        // retries.
        loadListener = new StrategyLoadListener(this, context);
    }

    /**
     * 将一次后台加载任务投递到加载线程池。
     *
     * @param context 上下文。
     * @param affInfo 目标联盟。
     */
    final void loadInBackground(final Context context, final MsAffInfo affInfo) {
        // Moves loadAd from the caller's thread onto the load thread pool; scheduleRetry and
        // ReloadTask both start loads through here.
        BaseHelper.runInLoadThreadPool(
                new Runnable() {
                    @Override
                    public void run() {
                        loadAd(context, affInfo);
                    }
                });
    }

    /**
     * 检查适配器是否仍是当前广告位的已加载缓存。
     *
     * @param bCheck  是否需要检查；为 false 时直接返回 true。
     * @param adapter 待检查的适配器。
     * @return 如果仍是已加载缓存返回 true；否则返回 false。
     */
    private boolean checkAdapterLoaded(boolean bCheck, MsBaseAdapter adapter) {
        // When bCheck is false the expression short-circuits to true without reading the adapter.
        return !bCheck || sharedLoader.isCurrentPlacement(adapter.getAffInfo().getPrimaryKey());
    }

    /**
     * 释放广告适配器的资源占用 <p>
     * <p> 在工作线程中将指定适配器从已加载的广告缓存中移除，并从其队列的待加载列表中移除。
     *
     * @param adapter 要释放资源的广告适配器实例。
     */
    @Override
    public void releaseAdapter(final MsBaseAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Removal happens later on the work thread, so the adapter may still be in the loaded map
        // right after this call returns.
        BaseHelper.runOnWorkThread(
                new RunWrapper(new Runnable() {
                    @Override
                    public void run() {
                        // 适配器信息缺失时不处理
                        if (adapter.getAffInfo() == null || adapter.getAffInfo().getPrimaryKey() == null) {
                            return;
                        }
                        // 从已加载适配器映射中移除
                        sharedLoader.removeLoaded(adapter.getAffInfo().getPrimaryKey());
                        // 从队列的待加载列表中移除
                        AffInfoQueue queue = queuesByInfo.get(adapter.getAffInfo());
                        if (queue != null) {
                            queue.removePending(adapter.getAffInfo());
                        }
                    }
                }));
    }

    /**
     * 对决策队列的统一封装，候选 item 与待加载的 item 分别保存
     */
    class AffInfoQueue {
        /** 队列中的全部候选项 */
        final ArrayList<MsAffInfo> items = new ArrayList<>(1);

        /** 已发起加载的待加载项 */
        final ArrayList<MsAffInfo> pendingItems = new ArrayList<>(1);

        /**
         * Only ParallelStrategy creates queues, through createQueue and setConfig.
         */
        private AffInfoQueue() {
        }

        /**
         * 从候选中查找对应的 item（优先相等匹配，其次 key 匹配）。
         *
         * @param list     候选集合。
         * @param affInfo  目标联盟信息。
         * @return 匹配的现存项，或 null。
         */
        private MsAffInfo findEquivalent(ArrayList<MsAffInfo> list, final MsAffInfo affInfo) {

            // Equality is tried first, then the primary key: a different object with the same key
            // matches and returns the stored item.
            int idx = list.indexOf(affInfo);
            if (idx < 0) {
                for (MsAffInfo item : list) {
                    if (item.getPrimaryKey().equals(affInfo.getPrimaryKey())) {
                        return item;
                    }
                }
                return null;
            } else {
                return list.get(idx);
            }
        }

        /**
         * 返回 affInfo 在 items 的下一个 item（如果存在）；affInfo 为 null 时返回队列头部。
         */
        MsAffInfo nextAfter(final MsAffInfo affInfo) {

            // For items [A, B], nextAfter(A) returns B and nextAfter(B) returns null; an item that
            // is not in the list gives an index of -1 and also returns null.
            if (items.size() > 0) {
                if (affInfo == null) {
                    // 未指定时返回队列头部
                    return items.get(0);
                }
                MsAffInfo equivalent = findEquivalent(items, affInfo);
                int index = items.indexOf(equivalent);
                if (index >= 0) {
                    index++;
                    if (index < items.size()) {
                        return items.get(index);
                    }
                }
            }
            return null;
        }

        /**
         * 从 pendingItems 列表中移除与 affInfo 相等的项。
         */
        synchronized void removePending(MsAffInfo affInfo) {
            if (affInfo != null && !pendingItems.isEmpty()) {
                // Removal uses equality only, while addPending also treats a primary-key match as
                // a duplicate.
                pendingItems.remove(affInfo);
            }
        }

        /**
         * 向 pendingItems 列表添加 affInfo，避免重复项。
         */
        synchronized void addPending(MsAffInfo affInfo) {
            if (affInfo == null)
                return;
            // Repeated loads of the same entry, or of an entry with the same key, add nothing, so
            // the pending list holds at most one per key.
            MsAffInfo equivalent = findEquivalent(pendingItems, affInfo);
            if (equivalent == null) {
                pendingItems.add(affInfo);
            }
        }

        /**
         * 向 items 列表添加 affInfo。
         */
        void add(MsAffInfo affInfo) {
            // Not synchronized; it is called only while createQueue and setConfig build queues.
            items.add(affInfo);
        }
    }

    /**
     * 加载监听器（失败处理转发到工作线程）。
     */
    class StrategyLoadListener implements LoadListener {

        final Context context;
        final ParallelStrategy owner;

        StrategyLoadListener(ParallelStrategy owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        /**
         * 加载失败时的处理入口。
         *
         * @param affInfo      目标联盟。
         * @param errorMessage 错误信息。
         */
        @Override
        public void onError(Object affInfo, String errorMessage) {
            // The cast relies on the loader passing back the MsAffInfo that loadAd gave it.
            handleError((MsAffInfo) affInfo, errorMessage);
        }

        /**
         * 加载成功时的处理入口
         *
         * @param affInfo 目标联盟。
         */
        @Override
        public void onLoaded(Object affInfo) {
            handleLoaded((MsAffInfo) affInfo);
        }

        @Override
        public void onBidded(Object affInfo, double price, String currency, String bidToken) {
            handleBidded((MsAffInfo) affInfo, price, currency, bidToken);
        }

        public void handleLoaded(final MsAffInfo affInfo) {
            try {
                final String affKey = affInfo.getPrimaryKey();
                // Results for keys that a later setConfig removed are ignored.
                if (!owner.hasAffInfo(affKey)) {
                    return;
                }
                // A success callback with no adapter in the loaded map is treated as a failure, so
                // it goes through the retry path.
                MsBaseAdapter adapterFromLoaded = AdLoadManager.getInstance().getLoadedAdapter(affKey);
                if (adapterFromLoaded == null) {
                    handleError(affInfo, affKey + " from loaded map is null");
                    return;
                }
                //重置重试次数
                owner.retryCounts.remove(affKey);
            } catch (Throwable e) {

            }
        }

        public void handleError(final MsAffInfo affInfo, final String errorMessage) {

            // Failure handling is moved to the work thread so the loader's callback thread is not
            // held.
            BaseHelper.runOnWorkThread(new ReloadTask(this, affInfo, errorMessage));
        }

        public void handleBidded(MsAffInfo affInfo, double price, String currency, String bidToken) {

        }

        class ReloadTask implements Runnable {
            final MsAffInfo affInfo;
            final String error;
            final StrategyLoadListener callback;

            ReloadTask(StrategyLoadListener callback, MsAffInfo affInfo, String error) {
                this.callback = callback;
                this.affInfo = affInfo;
                this.error = error;
            }

            @Override
            public void run() {
                try {

                    // A config that was cleared or emptied after the request started stops all
                    // retry work.
                    if (callback.owner.initNumber == 0) {
                        return;
                    }
                    final String affKey = affInfo.getPrimaryKey();
                    if (!callback.owner.hasAffInfo(affKey)) {
                        return;
                    }
                    int retryCount = 0;
                    if (callback.owner.retryCounts.containsKey(affKey)) {
                        retryCount = callback.owner.retryCounts.get(affKey);
                    }
                    // 获取该联盟所在的队列
                    AffInfoQueue queue = callback.owner.queuesByInfo.get(affInfo);
                    // The next item is tried only when no item in this queue has a valid adapter.
                    // With the single-item queues from createQueue, next is null and this branch
                    // is skipped.
                    if (queue != null && !queue.items.isEmpty()) {
                        boolean hasValidAd = false;
                        // 队列中没有有效广告且存在下一项时，加载下一项
                        Map<String, MsBaseAdapter> ads = sharedLoader.getLoadedAdapters();
                        for (MsAffInfo item : queue.items) {

                            String key = item.getPrimaryKey();
                            MsBaseAdapter adapter = ads.get(key);
                            if (adapter != null && adapter.isValid()) {
                                hasValidAd = true;
                                break;
                            }
                        }
                        MsAffInfo next = queue.nextAfter(affInfo);
                        if (!hasValidAd
                                && next != null
                                && callback.owner.initNumber > 0) {
                            int validCount = callback.owner.countValidAds();


                            String nextKey = next.getPrimaryKey();
                            // Putting 1 marks the next item as tried, so repeated failures of
                            // affInfo load it only once; that count then also feeds scheduleRetry
                            // for the next item. For example, with queue [A, B], A fails, nothing
                            // is valid and B has no count, so counts[B] becomes 1 and B loads.
                            if (!callback.owner.retryCounts.containsKey(nextKey)) {

                                callback.owner.retryCounts.put(nextKey, 1);
                                // 直接加载下一项
                                callback.owner.loadInBackground(callback.context, next);
                            }
                        }
                    }
                    // A delayed retry is scheduled for every non-null error except that exact
                    // message, including when the branch above has just loaded the next item.
                    if (error != null && !error.equals("adapter_factory_return_null")) {
                        callback.owner.scheduleRetry(callback.context, affInfo);
                    }

                } catch (Throwable e) {

                }

            }
        }

    }
}
