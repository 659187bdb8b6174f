package com.ms.sdk.managerad.load;

import com.ms.sdk.adapter.common.MsAffInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs in the work thread pool, so bid notices are not ordered against load and error notices. Any
 * exception is logged, as the load and error notices do.
 */
class BiddedNotifyTask implements Runnable {
    final LoadCallbackAdapter callback;
    final String key;
    final double price;
    final String currency;
    final String bidToken;

    BiddedNotifyTask(LoadCallbackAdapter callback, String key, double price, String currency, String bidToken) {
        this.callback = callback;
        this.key = key;
        this.price = price;
        this.currency = currency;
        this.bidToken = bidToken;
    }

    public void run() {
        try {
            CopyOnWriteArrayList<LoadListener<MsAffInfo>> listeners =
                    callback.manager.listeners.get(key);
            // Does nothing when no listener is registered for the key.
            if (listeners == null || listeners.isEmpty()) {
                return;
            }

            for (LoadListener<MsAffInfo> listener : listeners) {
                listener.onBidded(callback.manager.affInfos.get(key), price, currency, bidToken);
            }
        } catch (Throwable e) {
            callback.manager.logLoadException(callback.config, callback.info, e,
                    "bid notice, callback.onBidded() exception:");
        }
    }
}
