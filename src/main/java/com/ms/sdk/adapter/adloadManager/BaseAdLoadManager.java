package com.ms.sdk.adapter.adloadManager;

import android.text.TextUtils;

import com.ms.sdk.adapter.MsBaseAdListener;
import com.ms.sdk.adapter.callback.LoadCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-platform registry of load callbacks, show listeners and adapters keyed by unit id; the
 * concurrent maps allow access from SDK callback threads.
 */
public abstract class BaseAdLoadManager<T> {
    private Map<String, LoadCallback<String>> loadCallBackMap = new ConcurrentHashMap<>();
    private Map<String, MsBaseAdListener> showListenerMap = new ConcurrentHashMap<>();
    private Map<String, T> videoAdpters = new ConcurrentHashMap<>();

    /**
     * 获取对应platform名称
     */
    public abstract String getPlatformName();

    /**
     * The latest listener registered for a unit id replaces the earlier one, so events go to the
     * current show.
     */
    public void addListener(String unitId, MsBaseAdListener showCallback) {
        if (showListenerMap.get(unitId) == showCallback)
            return;
        showListenerMap.put(unitId, showCallback);
    }

    /**
     * Same latest-wins rule as addListener, so a second load for a unit reports to its own
     * callback.
     */
    public void addLoadCallBack(String unitId, LoadCallback loadCallback) {
        if (loadCallBackMap.get(unitId) == loadCallback)
            return;
        loadCallBackMap.put(unitId, loadCallback);
    }

    public LoadCallback getLoadCallBack(String unitId) {
        if (loadCallBackMap.containsKey(unitId))
            return loadCallBackMap.get(unitId);
        return null;
    }

    public T getVideoAdapter(String unitId) {
        // Empty or null ids return null rather than reaching the map, which rejects null keys.
        if (!TextUtils.isEmpty(unitId))
            return videoAdpters.get(unitId);
        return null;
    }

    public MsBaseAdListener getListener(String unitId) {
        if (showListenerMap.containsKey(unitId))
            return showListenerMap.get(unitId);
        return null;
    }

    /**
     * As in the listener maps, a later adapter replaces the earlier one.
     */
    public void addAdapter(String unitId, T adapter) {
        videoAdpters.put(unitId, adapter);
    }

    public abstract boolean isInited();
    public abstract void load(String unitId, LoadCallback<String> loadCallback);
    public abstract void show(String unitId, MsBaseAdListener showCallback);
    public abstract boolean isValidate(String unitId);
}
