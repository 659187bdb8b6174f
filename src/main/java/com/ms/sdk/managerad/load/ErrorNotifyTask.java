/*
 * Delivers one load failure on the work thread to every listener registered under a key. It first
 * logs the failure in debug mode, then calls onError on each listener with the MsAffInfo stored
 * for that key. A key with no listeners is skipped. A Throwable from a listener is caught and
 * logged, and listeners after it in the list are not called.
 */
package com.ms.sdk.managerad.load;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import debug.DebugConfig;
import debug.DebugLog;

import java.util.concurrent.CopyOnWriteArrayList;

class ErrorNotifyTask implements Runnable {
    final LoadCallbackAdapter callback;
    final String message;
    final String key;

    ErrorNotifyTask(LoadCallbackAdapter callback, String message, String key) {
        this.callback = callback;
        this.message = message;
        this.key = key;
    }

    public void run() {
        try {
            if (DebugConfig.isEnabled()) {
                DebugLog.logError(callback.config.getAdType() == MsAdType.REWARDVIDEO, callback.config.getUpPlacement(),
                        callback.info.mAffJson,
                        "load fail, message: " + message, null);
            }

            CopyOnWriteArrayList<LoadListener<MsAffInfo>> listeners =
                    callback.manager.listeners.get(key);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (LoadListener<MsAffInfo> listener : listeners) {
                // The info comes from the manager's map, so it is the latest one stored for the
                // key.
                listener.onError(callback.manager.affInfos.get(key), message);
            }
        } catch (Throwable e) {
            callback.manager.logLoadException(callback.config, callback.info, e,
                    "after load fail, callback.onError() runOnWorkThread exception:");
        }
    }
}
