/*
 * Runs on the work thread after a successful load and calls onLoaded on every listener registered
 * under the key, passing the latest MsAffInfo stored for it. It does nothing when no listeners are
 * registered. A Throwable from a listener is caught and logged in debug mode, and the listeners
 * after it are skipped.
 */
package com.ms.sdk.managerad.load;

import com.ms.sdk.adapter.common.MsAffInfo;

import java.util.concurrent.CopyOnWriteArrayList;

class LoadedNotifyTask implements Runnable {
    final LoadCallbackAdapter callback;
    final String key;

    LoadedNotifyTask(LoadCallbackAdapter callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    public void run() {
        try {
            CopyOnWriteArrayList<LoadListener<MsAffInfo>> listeners =
                    callback.manager.listeners.get(key);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }

            for (LoadListener<MsAffInfo> listener : listeners) {
                listener.onLoaded(callback.manager.affInfos.get(key));
            }
        } catch (Throwable e) {
            callback.manager.logLoadException(callback.config, callback.info, e,
                    "after load success, callback.onLoaded() runOnWorkThread exception:");
        }
    }
}
