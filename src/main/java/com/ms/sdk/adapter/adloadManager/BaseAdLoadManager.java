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
     * First listener registered for a unit id wins; later calls are ignored until the entry is
     * removed elsewhere.
     */
    public void addListener(String unitId, MsBaseAdListener showCallback) {
        if (showListenerMap.containsKey(unitId))
            return;
        showListenerMap.put(unitId, showCallback);
    }

    /**
     * Same first-wins rule as addListener, so a second load for a unit keeps the original
     * callback.
     */
    public void addLoadCallBack(String unitId, LoadCallback loadCallback) {
        if (loadCallBackMap.containsKey(unitId))
            return;
        loadCallBackMap.put(unitId, loadCallback);
    }

    public LoadCallback getLoadCallBack(String areaCode) {
        if (loadCallBackMap.containsKey(areaCode))
            return loadCallBackMap.get(areaCode);
        return null;
    }

    public T getVideoAdapter(String areaCode) {
        // Empty or null ids return null rather than reaching the map, which rejects null keys.
        if (!TextUtils.isEmpty(areaCode))
            return videoAdpters.get(areaCode);
        return null;
    }

    public MsBaseAdListener getlistener(String areaCode) {
        if (showListenerMap.containsKey(areaCode))
            return showListenerMap.get(areaCode);
        return null;
    }

    /**
     * Unlike the listener maps, adapters are replaced on every call.
     */
    public void addAdapter(String unitId, T adapter) {
        videoAdpters.put(unitId, adapter);
    }

    public abstract boolean isInited();
    public abstract void load(String unitId, LoadCallback<String> loadCallback);
    public abstract void show(String unitId, MsBaseAdListener showCallback);
    public abstract boolean isValidate(String unitId);
}
