/*
 * Keeps one shared manager that routes banner events from the base com.ms.sdk.unity.BannerManager
 * to per-placement BannerListener objects. init hands the parent the activity and the callback
 * field, so listeners only hear events after init has run. The callback looks up the listener by
 * placement id and calls onShown or onClicked. The visibility methods pass 1 to show and 0 to
 * hide.
 */
package com.ms.sdk.wrapper.banner;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 横幅广告管理类
 */

public class BannerManager extends com.ms.sdk.unity.BannerManager {

    /**
     * ConcurrentHashMap lets registration and callback lookups run without extra locking. It
     * rejects null keys, so a null placementId makes remove and put throw NullPointerException.
     */
    private Map<String, BannerListener> bannerListeners = new ConcurrentHashMap<>(2); // 横幅广告监听器容器 Map<广告位id,横幅广告监听器>

    /**
     * 横幅广告管理 单例
     */
    private static volatile BannerManager instance;

    /**
     * 单例 获取横幅广告管理对象
     *
     * @return 单例
     */
    public static BannerManager getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }

        return instance;
    }

    /**
     * 设置横幅广告监听器
     *
     * @param placementId 广告位id
     * @param listener    横幅广告监听器 BannerListener
     */
    public void setBannerListener(String placementId, BannerListener listener) {
        // Removing first means that passing a null listener clears the placement's entry instead
        // of storing null.
        bannerListeners.remove(placementId);
        if (null != listener) {
            bannerListeners.put(placementId, listener);
        }
    }

    /**
     * 初始化横幅广告
     *
     * @param activity 上下文
     */
    public void init(Activity activity) {
        setActivity(activity);
        // callback is an instance field set at construction, so it is already non-null when init
        // runs.
        setCallback(callback);
    }

    /**
     * 显示横幅广告 [全部的横幅广告位应用]
     */
    public void enableBanner() {
        setAllBannersVisibility(1);
    }


    /**
     * 隐藏横幅广告 [全部的横幅广告位应用]
     */
    public void disableBanner() {
        setAllBannersVisibility(0);
    }

    /**
     * 移除横幅广告位的监听者
     *
     * @param placementId 广告位id(横幅广告)
     */
    public void removeBannerListener(String placementId) {
        bannerListeners.remove(placementId);//横幅广告位的监听者
    }

    /**
     * 关闭横幅广告
     *
     * @param placementId 广告位id
     */
    public void closeBanner(String placementId) {
        removeBanner(placementId);
    }

    /**
     * 设置横幅广告广告位（已弃用）
     *
     * @param adPosition 广告位置
     */
    @Deprecated
    public void setAdPosition(int adPosition) {
        setTopPadding(adPosition);
    }

    /**
     * 显示指定广告位的横幅广告
     *
     * @param placementId 广告位id
     */
    public void showBanner(String placementId) {
        setBannerVisibility(placementId, 1);
    }

    /**
     * 隐藏指定广告位的横幅广告
     *
     * @param placementId 广告位id
     */
    public void hideBanner(String placementId) {
        setBannerVisibility(placementId, 0);
    }

    // 创建回调
    private com.ms.sdk.unity.BannerCallback callback = new com.ms.sdk.unity.BannerCallback(){
        @Override
        public void onMessage(String callbackType, String origin, String placementId) {
            try {
                // Events without a type, without a placement or for an unregistered placement are
                // dropped silently.
                if (TextUtils.isEmpty(callbackType) || TextUtils.isEmpty(placementId)
                        || !bannerListeners.containsKey(placementId)) {//广告位id为空或者未进行广告监听
                    return;
                }
                final BannerListener bannerListener = bannerListeners.get(placementId);//获取横幅广告监听器
                // The entry can be removed between containsKey and get, so the null check is still
                // needed.
                if (null == bannerListener) {
                    return;
                }
                // Any callbackType other than these two strings is ignored.
                if ("banner_didshow".equals(callbackType)) { //横幅广告展示了
                    bannerListener.onShown();//横幅广告展示回调
                } else if ("banner_didclick".equals(callbackType)) { //横幅广告点击一次
                    bannerListener.onClicked();//横幅广告点击触发回调
                }

            } catch (Throwable throwable) {

                // A listener that throws is caught and printed here, so the error does not reach
                // the parent class.
                throwable.printStackTrace();
            }
        }
    };


}
