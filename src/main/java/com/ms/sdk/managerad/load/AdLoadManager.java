/*
 * Tracks ad adapters per affiliate primary key in three shared maps: cached (adapters created by
 * loadAd), loading (with config and start time), and loaded (ready to show). loadAd tries, in
 * order, a valid loaded adapter, a valid adapter that is still loading, and a valid cached
 * adapter; failing those it creates an adapter through the factory if none is cached, records a
 * load entry and starts the adapter's load. That load reports back through a LoadCallbackAdapter
 * bound to this manager. Each key collects listeners, and the latest MsAffInfo and ConfigItem are
 * stored for it so later notices can reach them. When enabled, a checker on the work thread runs
 * every 10 seconds while any load is pending, promoting adapters that became valid and timing out
 * loads older than 2 minutes. Tracking events are sent at load start, success and error.
 */
package com.ms.sdk.managerad.load;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.managerad.config.ConfigItem;
import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.adapter.networkInit.RunWrapper;
import com.peldetro.common.base.string.BaseStrTable;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.base.utils.BaseTrackingHelper;
import com.peldetro.common.tool.LogHelper;
import factory.AdapterFactory;
import debug.DebugConfig;
import debug.DebugLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps track of loading, loaded and cached ad adapters.
 */
public class AdLoadManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile AdLoadManager instance;
    /**
     * Adapters ready to show. moveToLoaded and the timeout checker give each adapter a new request
     * id and loaded timestamp as it enters this map.
     */
    private final Map<String, MsBaseAdapter> loadedAds = new ConcurrentHashMap<>();
    /**
     * In-flight loads by key. The map itself is also the lock shared by the timeout checker and
     * tryJoinLoading.
     */
    final Map<String, LoadEntry> loadingAds = new ConcurrentHashMap<>();
    /**
     * Adapters created by loadAd stay here under their key. handleLoaded finds the adapter to
     * promote in this map, so an adapter missing from it cannot complete through the callback.
     */
    final Map<String, MsBaseAdapter> cachedAds = new ConcurrentHashMap<>();
    /**
     * Latest MsAffInfo per key, overwritten by each loadAd call. The notify tasks read from here,
     * not from the callback's own info.
     */
    final Map<String, MsAffInfo> affInfos = new ConcurrentHashMap<>();
    private final Map<String, ConfigItem> configs = new ConcurrentHashMap<>();
    /**
     * Keys whose last load failed. handleError adds them and handleLoaded removes them; the shown
     * code only uses the keys.
     */
    final Map<String, String> failedLoads = new ConcurrentHashMap<String, String>();
    /**
     * Listener lists per key. Shown code never removes a listener, so every listener registered
     * for a key through earlier loadAd calls also hears later outcomes.
     */
    final Map<String, CopyOnWriteArrayList<LoadListener<MsAffInfo>>> listeners =
            new ConcurrentHashMap<>();
    /**
     * Only set by setCurrentPlacement and compared in isCurrentPlacement.
     */
    private String currentPlacement;
    /**
     * True while a checker run is posted. scheduleTimeoutCheck uses it to avoid posting twice, and
     * the checker clears it once no loads remain.
     */
    private boolean timeoutScheduled;

    // periodically checks loading ads for completion or timeout
    private RunWrapper timeoutChecker = new RunWrapper(new Runnable() {
        @Override
        public void run() {
            // Holding the loadingAds lock keeps tryJoinLoading from promoting or removing entries
            // while this pass runs.
            synchronized (loadingAds) {
                if (loadingAds.size() == 0) {
                    timeoutScheduled = false;
                    return;
                }
                // Iterates over a copy of the keys because entries are removed inside the loop.
                for (String id : new ArrayList<>(loadingAds.keySet())) {
                    LoadEntry entry = loadingAds.get(id);
                    CopyOnWriteArrayList<LoadListener<MsAffInfo>> listeners =
                            AdLoadManager.this.listeners.get(id);
                    // An entry with no adapter cannot finish, so it is dropped and reported as an
                    // error.
                    if (entry == null || entry.adapter == null) {
                        loadingAds.remove(id);
                        for (LoadListener<MsAffInfo> listener : listeners) {
                            listener.onError(affInfos.get(id),
                                    "adapter load failed, null adapter object.");
                        }
                        continue;
                    }
                    // An entry that is already loaded (for example through the load callback) is
                    // only dropped from loading, with no second notice. An adapter that became
                    // valid without a callback is promoted here.
                    if (loadedAds.containsKey(id) || entry.adapter.isValid()) {
                        loadingAds.remove(id);
                        // These steps match moveToLoaded, but the listeners are called directly on
                        // this thread rather than through LoadedNotifyTask.
                        if (!loadedAds.containsKey(id)) {
                            entry.adapter.generateRequestId();
                            entry.adapter.setLoadedTimestamp(System.currentTimeMillis());
                            loadedAds.put(id, entry.adapter);
                            notifyLoadSuccess(entry.config, affInfos.get(id), entry.adapter);
                            for (LoadListener<MsAffInfo> listener : listeners) {
                                listener.onLoaded(affInfos.get(id));
                            }
                            if (DebugConfig.isEnabled()) {
                                DebugLog.logSuccess(entry.config.getAdType() == MsAdType.REWARDVIDEO,
                                        entry.config.getUpPlacement(),
                                        affInfos.get(id).mAffJson,
                                        id + " loaded during timeout checking, loaded size:"
                                                + loadedAds.size() + ", cache size:"
                                                + cachedAds.size(),
                                        " mcacheads ===" + Arrays
                                                .toString(cachedAds.entrySet().toArray()),
                                        "request id is" + entry.adapter.getRequestId());
                            }
                        }
                    } else {
                        // notify timeout once when the ad has been loading for 2 minutes or more
                        if (System.currentTimeMillis() - entry.loadTime >= 120000L) {
                            // Example: loadTime 1000 and now 121000 give 120000, which reaches the
                            // limit, so the entry is removed and each listener gets
                            // AD_LOAD_TIME_OUT. Removing the entry means a load is reported as
                            // timed out only once; its adapter stays in cachedAds.
                            loadingAds.remove(id);
                            for (LoadListener<MsAffInfo> listener : listeners) {
                                listener.onError(affInfos.get(id),
                                        "AD_LOAD_TIME_OUT");
                            }
                        }
                    }
                }

                // The checker keeps posting itself every 10 seconds while loads remain, and stops
                // once loadingAds is empty.
                if (loadingAds.size() == 0) {
                    timeoutScheduled = false;
                } else {
                    // Called while the loadingAds lock is held, so the next run is posted before
                    // tryJoinLoading can change the map.
                    BaseHelper.runOnWorkThread(timeoutChecker,
                            10000L);
                }
            }
        }
    });

    /**
     * loadTime is reset on each load start by updateLoadEntry. The checker compares it with the
     * 2-minute timeout and tryJoinLoading with the 5-minute stale limit.
     */
    private class LoadEntry {
        MsBaseAdapter adapter;
        ConfigItem config;
        long loadTime;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static AdLoadManager getInstance() {
        if (instance == null) {
            synchronized (AdLoadManager.class) {
                if (instance == null) {
                    instance = new AdLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The listener and the info are registered before any early return, so the listener also hears
     * later notices for this key. Any Throwable is only logged in debug mode, and the listener
     * gets no notice for it.
     */
    public void loadAd(ConfigItem config, MsAffInfo aff, LoadListener<MsAffInfo> listener) {
        try {
            String primaryKey = aff.getPrimaryKey();

            addListener(primaryKey, listener);
            affInfos.put(primaryKey, aff);
            configs.put(primaryKey, config);

            // The order matters: a valid loaded adapter is reused first, then a loading one, then
            // a cached one, and a new load starts only after all of these fail.
            if (tryUseLoaded(primaryKey, aff, listener)) {
                LogHelper.i("key : " + primaryKey + " is in loadedads ,return ");
                return;
            }

            // This returns true only when the loading adapter is already valid. A load that is
            // still running and less than 5 minutes old returns false, so the code below starts
            // the load again on the cached adapter and resets its start time.
            if (tryJoinLoading(config, primaryKey, aff, listener)) {
                LogHelper.i("key : " + primaryKey + " is in loading ,return ");
                return;
            }

            MsBaseAdapter adapter = null;
            synchronized (cachedAds) {
                if (cachedAds.containsKey(primaryKey)) {
                    adapter = cachedAds.get(primaryKey);
                }

                // A valid cached adapter is promoted with no new load, and only this listener is
                // told.
                if (adapter != null && adapter.isValid()) {
                    moveToLoaded(primaryKey, adapter);
                    LogHelper.w("LoadManager  mCacheAds affInfo" + aff.mAffKey);
                    notifyLoadSuccess(config, aff, adapter);
                    listener.onLoaded(aff);

                    LogHelper.i("mCacheAds judge   " + primaryKey + " is valid, mLoadedAds size:"
                            + loadedAds.size() + ", mCachedAds size:" + cachedAds.size()
                            + "requestId :" + adapter.getRequestId());
                    return;
                }
            }

            // A factory call happens only when nothing is cached for the key. An invalid cached
            // adapter is reused and loaded again.
            if (adapter == null) {
                // The factory is chosen by ad type and the adapter by affiliate name. A null
                // result is reported to this listener alone, and nothing is cached or loaded.
                adapter = AdapterFactory.forAdType(config.getAdType()).createAdapter(aff.mAffName);

                if (adapter == null) {
                    LogHelper.w("LoadManager MsAdapterFactory return null with: " + aff.mAffName,
                            null);
                    listener.onError(aff, "adapter_factory_return_null");
                    LogHelper.e("adapter_factory_return_null");
                    return;
                }
                // The adapter is cached before its load starts so that handleLoaded can find it
                // under this key.
                cachedAds.put(primaryKey, adapter);
            }
            adapter.setAffInfo(aff);
            // updateLoadEntry reuses any existing entry, so the 2-minute timeout counts from this
            // call.
            LoadEntry entry = updateLoadEntry(config, primaryKey, adapter);
            loadingAds.put(primaryKey, entry);
            // The request is tracked before the load starts.
            trackLoadRequest(config, aff);

            startAdapterLoad(adapter, primaryKey, config, aff);

            logLoadBegin(config, aff, adapter);
        } catch (Throwable e) {
            logLoadException(config, aff, e, "putAdToLoad() has an exception:");
        }
    }

    /**
     * Enables or disables the periodic timeout checking of loading ads.
     *
     * @param enable true:enable check, false:disable check
     */
    public void setTimeoutCheckEnabled(boolean enable) {
        // Turning the check off cancels it only while a run is posted and the checker is not
        // running. A run already in progress posts itself again if loads remain.
        if (enable) {
            // start timeout checking
            scheduleTimeoutCheck();
        } else {
            // remove timeout checking
            if (timeoutScheduled && !timeoutChecker.isRunnig()) {
                BaseHelper.removeOnWorkThread(timeoutChecker);
                timeoutScheduled = false;
            }
        }
    }

    /**
     * The key is removed only when the stored adapter is missing or still valid. An adapter that
     * is present but no longer valid stays, and tryUseLoaded drops it on the next loadAd for that
     * key.
     */
    public void removeLoaded(String key) {
        MsBaseAdapter adapter = loadedAds.get(key);
        if (adapter != null) {
            if (!adapter.isValid()) {
                return;
            }
        }
        loadedAds.remove(key);
    }

    private void startAdapterLoad(MsBaseAdapter adapter, String adToken, ConfigItem config,
            MsAffInfo aff) {
        // The callback carries this manager, the key, the config and the info, so the adapter's
        // result is applied to this manager's maps.
        adapter.load(new LoadCallbackAdapter(this, adToken, config, aff));
    }


    public MsBaseAdapter getLoadedAdapter(String key) {

        return loadedAds.get(key);
    }

    /**
     * Returns the live map, so callers see later changes and any change they make alters the
     * manager's state.
     */
    public Map<String, MsBaseAdapter> getLoadedAdapters() {
        return loadedAds;
    }

    public boolean isCurrentPlacement(String placementId) {
        // Null or empty ids never match, and neither does any id while no placement is set.
        if (placementId == null || placementId.isEmpty() || currentPlacement == null || !currentPlacement.equals(placementId)) {
            return false;
        }
        return true;
    }

    public void setCurrentPlacement(String placementId) {
        currentPlacement = placementId;
    }

    /**
     * Returns true only when the in-flight adapter is already valid; that adapter is promoted and
     * only this listener is told. Otherwise an entry more than 5 minutes old is removed and its
     * adapter destroyed, e.g. loadTime 1000 and now 301001. Entries with loadTime 0 never expire
     * here.
     */
    private boolean tryJoinLoading(ConfigItem config, String adToken, MsAffInfo affInfo,
                                   LoadListener<MsAffInfo> listener) {
        synchronized (loadingAds) {
            if (loadingAds.containsKey(adToken)) {
                LoadEntry entry = loadingAds.get(adToken);
                if (entry != null && entry.adapter != null && entry.adapter.isValid()) {
                    moveToLoaded(adToken, entry.adapter);
                    notifyLoadSuccess(config, affInfo, entry.adapter);
                    listener.onLoaded(affInfo);
                    return true;
                }

                if (entry != null && entry.loadTime > 0
                        && System.currentTimeMillis() - entry.loadTime > 300000L) {
                    // remove load entry older than 5 minutes

                    loadingAds.remove(adToken);
                    if (entry.adapter != null) {
                        entry.adapter.destroy();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when a valid adapter is already loaded, telling only this listener. A stale
     * entry is removed so the caller goes on to load again.
     */
    private boolean tryUseLoaded(String adToken, MsAffInfo affInfo, LoadListener<MsAffInfo> listener) {
        synchronized (loadedAds) {
            if (loadedAds.containsKey(adToken)) {
                MsBaseAdapter adapter = loadedAds.get(adToken);
                if (adapter != null && adapter.isValid()) {
                    listener.onLoaded(affInfo);
                    return true;
                }
                // An adapter that has been shown is not destroyed here, only dropped from the map.
                if (adapter != null && !adapter.isShown()) {
                    adapter.destroy();
                }
                loadedAds.remove(adToken);
            }
        }
        return false;
    }

    private void logLoadBegin(ConfigItem config, MsAffInfo affInfo, MsBaseAdapter adapter) {
        if (DebugConfig.isEnabled()) {
            DebugLog.logBegin(config.getAdType() == MsAdType.REWARDVIDEO, config.getUpPlacement(),
                    affInfo.mAffJson,
                    "begin to load ad, the mLoadingAds is:" + Arrays.toString(loadingAds.entrySet().toArray())
                            + ", mLoadedAds is:" + Arrays.toString(loadedAds.entrySet().toArray()) + ", mCachedAds is:" + Arrays
                            .toString(cachedAds.entrySet().toArray()), adapter.getRequestId()
            );
        }
    }

    /**
     * Reuses the entry already in loadingAds, if any, so it is updated in place, and restarts its
     * clock.
     */
    private LoadEntry updateLoadEntry(ConfigItem config, String adToken, MsBaseAdapter adapter) {
        LoadEntry entry = loadingAds.get(adToken);
        if (entry == null) {
            entry = new LoadEntry();
        }
        entry.adapter = adapter;
        entry.config = config;
        entry.loadTime = System.currentTimeMillis();
        return entry;
    }

    /**
     * Every promotion gets a new request id and loaded timestamp. Callers send the notices
     * themselves.
     */
    final void moveToLoaded(String adToken, MsBaseAdapter adapter) {
        adapter.generateRequestId();
        adapter.setLoadedTimestamp(System.currentTimeMillis());
        loadedAds.put(adToken, adapter);
        loadingAds.remove(adToken);
    }

    /**
     * Duplicate listeners, judged by equals, are added only once. An empty or missing list is
     * replaced with a new one.
     */
    private void addListener(String adToken, LoadListener<MsAffInfo> listener) {
        CopyOnWriteArrayList<LoadListener<MsAffInfo>> listeners = this.listeners.get(adToken);
        if (listeners == null || listeners.isEmpty()) {
            listeners = new CopyOnWriteArrayList<>();
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        this.listeners.put(adToken, listeners);
    }

    /**
     * Synchronized on the manager, so success logging and tracking run one at a time for all keys.
     */
    final synchronized void notifyLoadSuccess(ConfigItem config, MsAffInfo affInfo,
                                              MsBaseAdapter adapter) {
        logLoadSuccess(config, affInfo, adapter);
    }

    /**
     * The pending run is removed before posting, so at most one run is queued; the first check
     * happens 10 seconds later.
     */
    private void scheduleTimeoutCheck() {
        if (!timeoutScheduled) {
            timeoutScheduled = true;
            BaseHelper.removeOnWorkThread(timeoutChecker);
            BaseHelper.runOnWorkThread(timeoutChecker,
                    10000L);
        }
    }

    private void logLoadSuccess(ConfigItem config, MsAffInfo affInfo, MsBaseAdapter adapter) {

        if (DebugConfig.isEnabled()) {
            DebugLog.logSuccess(config.getAdType() == MsAdType.REWARDVIDEO, config.getUpPlacement(),
                    affInfo.mAffJson,
                    "load success, loading size:" + loadingAds.size() + ", loaded size:"
                            + loadedAds.size() + ", cached size:" + cachedAds.size(), "request id "
                            + adapter.getRequestId());
        }
        trackLoadSuccess(config, affInfo, adapter);
    }

    /**
     * The affiliate JSON is URL-encoded as UTF-8. Reward video events also carry the adapter's
     * load cost. Any Throwable is swallowed so that tracking cannot break loading.
     */
    private void trackLoadSuccess(ConfigItem config, MsAffInfo affInfo, MsBaseAdapter adapter) {
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put(SdkKeyStore.pool14Key1,
                    URLEncoder.encode(affInfo.mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            data.put(SdkKeyStore.pool13Key9, config.getUpPlacement());
            data.put(SdkKeyStore.pool14Key2, adapter.getRequestId());

            if (config.getAdType() == MsAdType.REWARDVIDEO) {
                long loadCost = adapter.getLoadCostTimestamp();
                data.put(SdkKeyStore.pool11Key8, loadCost + "");
            }

            BaseTrackingHelper.build().setKey(buildTrackKey(config, SdkKeyStore.pool12Key0))
                    .addParams(data).log();
        } catch (Throwable t) {
        }
    }

    /**
     * Example: an interstitial config with action A gives "_NEW_IL_" + A. Ad types other than
     * interstitial and reward video get an empty key.
     */
    private String buildTrackKey(ConfigItem config, String action) {
        try {
            if (config.getAdType() == MsAdType.INTERSTITIAL) {
                return "_NEW_IL_" + action;
            }

            if (config.getAdType() == MsAdType.REWARDVIDEO) {
                return "_NEW_RDA_" + action;
            }

        } catch (Throwable ignore) {
        }
        return "";
    }

    /**
     * Sends the same parameters as the success event except the request id; tracking errors are
     * swallowed.
     */
    final void trackLoadError(String adToken, MsAffInfo affInfo, ConfigItem config) {
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put(SdkKeyStore.pool14Key1,
                    URLEncoder.encode(affInfo.mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            data.put(SdkKeyStore.pool13Key9, config.getUpPlacement());
            BaseTrackingHelper.build().setKey(buildTrackKey(config, SdkKeyStore.pool12Key1))
                    .addParams(data).log();
        } catch (Throwable t) {
        }
    }

    /**
     * Logs only in debug mode, adding the exception's string form to the message.
     */
    final void logLoadException(ConfigItem config, MsAffInfo affInfo, Throwable exception,
                                String message) {
        if (DebugConfig.isEnabled()) {
            DebugLog.logError(config.getAdType() == MsAdType.REWARDVIDEO, config.getUpPlacement(),
                    affInfo.mAffJson,
                    message + exception, null);
        }
    }

    /**
     * Tracks the start of each new load started by loadAd; reuse of a loaded or cached adapter is
     * not tracked here.
     */
    private void trackLoadRequest(ConfigItem config, MsAffInfo affInfo) {
        try {
            // track load start
            HashMap<String, String> data = new HashMap<>();
            data.put(SdkKeyStore.pool14Key1,
                    URLEncoder.encode(affInfo.mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            data.put(SdkKeyStore.pool13Key9, config.getUpPlacement());

            BaseTrackingHelper.build().setKey(buildTrackKey(config, SdkKeyStore.pool11Key9))
                    .addParams(data).log();
        } catch (Throwable t) {
        }
    }
}
