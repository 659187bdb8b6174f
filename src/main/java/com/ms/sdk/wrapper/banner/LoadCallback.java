/*
 * Receives the outcome of one LoadRunnable. A failure computes an extra delay from the error text
 * for affiliates whose name contains "facebook" and hands the retry to scheduleRetry. A success
 * stores the affiliate JSON, resets that priority's retry count and posts a ShowRunnable to the
 * main thread.
 */
package com.ms.sdk.wrapper.banner;

import android.text.TextUtils;

import com.ms.sdk.adapter.banner.MsBannerLoadCallback;
import com.ms.sdk.adapter.networkInit.RunWrapper;
import com.peldetro.common.tool.Helper;
import com.peldetro.common.tool.LogHelper;

/**
 * 广告加载结果回调
 */
class LoadCallback implements MsBannerLoadCallback {
    /**
     * Gives access to the owning banner, the adapter and its priority.
     */
    final LoadRunnable loader;

    @Override
    public void onError(String errorMessage) {
        // Zero leaves only the settings timeout for errors without a special case.
        long delayTime = 0;
        try {
            //fb 广告请求过于频繁时延长下次请求时间
            if (!TextUtils.isEmpty(errorMessage) && loader.adapter.getAffInfo().mAffName.contains("facebook")) {
                if (errorMessage.contains("Ad was re-loaded too frequently")) {//广告请求过于频繁，停止35分钟
                    // 35 * 60 * 1000 = 2,100,000 ms, which still fits in int before widening to
                    // long.
                    delayTime = 35 * 60 * 1000;
                } else if (errorMessage.contains("No fill")) {//广告请求无填充，停止45分钟
                    delayTime = 45 * 60 * 1000;
                } else if (errorMessage.contains("Application is blocked")) {//广告需要停止15分钟
                    delayTime = 15 * 60 * 1000;
                }

            }

            // Every error, from any affiliate, goes through the per-priority retry limit.
            loader.owner.scheduleRetry(loader.priority, loader.adapter, delayTime);
        } catch (Throwable throwable) {
        }


    }

    @Override
    public void onLoaded(final String affInfoJson) {
        // Stored before the try, so the JSON is kept even if the logging below throws.
        loader.owner.affInfoJson = affInfoJson;
        try {
            LogHelper.i("MsBannerAd: " + loader.owner.placement + ": onLoaded " + loader.adapter.getAffInfo().mAffName);
            // Resetting to 0 gives the next failure at this priority the full retry budget again.
            loader.owner.retryCounts.put(loader.priority, 0);
            RunWrapper showRunnable = new RunWrapper(new ShowRunnable(this));
            Helper.runOnMainThread(showRunnable);
        } catch (Throwable e) {
        }
    }


    LoadCallback(LoadRunnable loadRunnable) {
        this.loader = loadRunnable;
    }
}
