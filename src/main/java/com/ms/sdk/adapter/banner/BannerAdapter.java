/*
 * Base for banner ad wrappers. It tracks loading and loaded state with timestamps and holds the
 * listener, ad type and region config. Subclasses supply the actual load, view, destroy and type
 * name.
 */
package com.ms.sdk.adapter.banner;

import android.view.View;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.peldetro.common.tool.LogHelper;

public abstract class BannerAdapter {

    protected MsBannerListener mBannerListener;
    protected MsAdType mBannerType = MsAdType.BANNER;

    protected long mStartLoadingTimestamp;
    protected long mLoadedTimestamp;
    protected boolean mLoading;

    // 地域流配置
    protected MsAffInfo mAffInfo;

    public MsAffInfo getAffInfo() {
        return mAffInfo;
    }

    public void setAffInfo(MsAffInfo affInfo) {
        this.mAffInfo = affInfo;
    }

    public MsAdType getAdType() {
        return mBannerType;
    }

    public void setBannerType(MsAdType bannerType) {
        this.mBannerType = bannerType;
    }

    public void setBannerListener(MsBannerListener listener) {
        this.mBannerListener = listener;
    }

    public boolean isValid() {
        // Becomes true once any load sets mLoadedTimestamp to a nonzero value, and nothing in this
        // class resets it.
        boolean ready = mLoadedTimestamp != 0;
        LogHelper.d("BannerAdapter isValid: " +ready);
        return ready;
    }

    public boolean isLoading() {
        // The loading flag expires after 60 seconds: with startLoading at t=0, a call at 61000 ms
        // clears the flag and returns false, so a load that never reports back does not block new
        // loads forever.
        if (System.currentTimeMillis() - mStartLoadingTimestamp > 1 * 60 * 1000) {
            mLoading = false;
        }
        return mLoading;
    }

    /**
     * Subclasses call this when they start a load; errorLoading or the timeout in isLoading clears
     * the flag again.
     */
    public void startLoading() {
        mStartLoadingTimestamp = System.currentTimeMillis();
        mLoading = true;
    }
    public void errorLoading() {
        mLoading = false;
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void reload() {
    }

    public abstract void load(MsBannerLoadCallback loadCallback);

    public abstract void destroy();

    public abstract View getAdView();

    public abstract String getType();

}
