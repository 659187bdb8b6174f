package com.ms.sdk.wrapper.banner;

import android.app.Activity;
import android.content.Context;

import com.ms.sdk.adapter.common.MsAdType;

/**
 *
 * 横幅广告类
 */

public class BannerAd extends BaseBannerAd {

    /**
     * 横幅广告构造方法
     *
     * @param activity     上下文对象
     * @param placementId  广告位id
     */
    public BannerAd(Activity activity, final String placementId) {
        // Prefer this constructor; the Context version falls back to the SDK context when it is
        // not given an Activity.
        super(activity, placementId);
    }

    /**
     * @deprecated use {@link #BannerAd(Activity, String)}
     *
     * @param context  上下文参数
     * @param placementId 广告位id
     */
    @Deprecated
    public BannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public MsAdType getAdType() {
        return MsAdType.BANNER;
    }
    
}
