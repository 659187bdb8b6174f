/*
 * Carries a LoadCallback's priority and adapter to displayAdapter, which runs on the main thread.
 */
package com.ms.sdk.wrapper.banner;

/**
 *
 * 在主线程展示已加载广告的runnable
 */

class ShowRunnable implements Runnable {
    final LoadCallback callback;

    @Override
    public void run() {
        LoadRunnable loadRunnable = callback.loader;
        loadRunnable.owner.displayAdapter(loadRunnable.priority, loadRunnable.adapter);
    }

    ShowRunnable(LoadCallback callback) {
        this.callback = callback;

    }
}
