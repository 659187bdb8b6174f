package com.ms.sdk.adapter;

import com.ms.sdk.adapter.callback.LoadCallback;
import com.ms.sdk.adapter.common.MsAdType;

/**
 * One full-screen ad of a mediation network: loads, shows and is destroyed.
 */
public interface MsAdAdapter {
    void destroy();

    /**
     * The result does not come back from this call; it arrives through loadCallback, keyed by the
     * adapter's primary key.
     */
    void load(LoadCallback<String> loadCallback);

    void show();

    void recycleForPreload();

    void restoreForPreload();

    MsAdType getAdType();

    boolean isReady();
}
