/*
 * Receives one adapter's load result and applies it to the AdLoadManager it was created with. On
 * success it looks up the adapter in cachedAds by the reported key, promotes it, tracks the
 * success and posts LoadedNotifyTask. On error it removes the loading entry, marks the primary key
 * as failed, tracks the error and posts ErrorNotifyTask. Bids go straight to the work thread pool.
 * The LoadCallback methods cast the key to String.
 */
package com.ms.sdk.managerad.load;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.callback.LoadCallback;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.managerad.config.ConfigItem;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.tool.LogHelper;

class LoadCallbackAdapter implements LoadCallback {
    final AdLoadManager manager;
    final String primaryKey;
    final ConfigItem config;
    final MsAffInfo info;

    LoadCallbackAdapter(AdLoadManager manager, String primaryKey, ConfigItem config, MsAffInfo info) {
        this.manager = manager;
        this.primaryKey = primaryKey;
        this.config = config;
        this.info = info;
    }

    // ad loaded
    public void handleLoaded(String adToken) {

        // The failure mark is cleared even when the adapter turns out to be missing below.
        manager.failedLoads.remove(primaryKey);
        MsBaseAdapter adapter = manager.cachedAds.get(adToken);

        // With no cached adapter there is nothing to promote, so listeners get no notice.
        if (adapter == null) {
            LogHelper.w("LoadManager LoadCallback: " + adToken
                    + " from cache is null, key:" + primaryKey);
            return;
        }
        manager.moveToLoaded(adToken, adapter);
        manager.notifyLoadSuccess(config, info, adapter);

        BaseHelper.runOnWorkThread(new LoadedNotifyTask(this, adToken));
    }

    // bid received
    public void handleBidded(final String adToken, final double price, final String currency,
                             final String bidToken) {
        BaseHelper.runInWorkThreadPool(new BiddedNotifyTask(this, adToken, price, currency, bidToken));
    }

    public void handleError(String adToken, String msg) {
        MsBaseAdapter adapter = manager.cachedAds.get(adToken);

        // Errors for a key that is neither cached nor loading are ignored.
        if (!manager.cachedAds.containsKey(adToken) && !manager.loadingAds.containsKey(adToken)) {
            LogHelper.w("LoadManager LoadCallback, adToken: " + adToken
                    + " from cache is null, key: " + primaryKey);
            return;
        }

        // The key stays out of loadedAds and is marked failed, and listeners are told on the work
        // thread.
        manager.loadingAds.remove(adToken);
        // record the failed load
        manager.failedLoads.put(primaryKey, "");

        manager.trackLoadError(primaryKey, info, config);
        BaseHelper.runOnWorkThread(new ErrorNotifyTask(this, msg, adToken));
    }

    @Override
    public void onLoaded(Object key) {
        handleLoaded((String) key);
    }


    @Override
    public void onBidded(Object key, double price, String currency, String bidToken) {
        handleBidded((String) key, price, currency, bidToken);
    }

    @Override
    public void onError(Object key, String error) {
        handleError((String) key, error);
    }
}
