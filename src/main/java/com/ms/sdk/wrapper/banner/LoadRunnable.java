/*
 * Runs one adapter load with a new LoadCallback. If load throws, the adapter is marked as failed
 * and the same onError path runs, so the failure is retried like any other failed load.
 */
package com.ms.sdk.wrapper.banner;

import com.ms.sdk.adapter.banner.BannerAdapter;
import com.ms.sdk.adapter.banner.MsBannerLoadCallback;

/**
 *
 * 封装广告对象以及广告优先级加载的runnable
 */

class LoadRunnable implements Runnable {

    final BannerAdapter adapter;
    final BaseBannerAd owner;
    final int priority;


    LoadRunnable(BaseBannerAd baseBannerAd, BannerAdapter bannerAdapter, int priority) {
        this.owner = baseBannerAd;
        this.adapter = bannerAdapter;
        this.priority = priority;
    }

    @Override
    public void run() {

        MsBannerLoadCallback callback = new LoadCallback(this);
        try {
            adapter.load(callback);
        } catch (Throwable e) {
            adapter.errorLoading();
            callback.onError(e.getMessage());
        }
    }

}
