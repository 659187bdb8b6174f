package com.ms.sdk.wrapper.banner;

/**
 * 横幅广告接口，这个接口用于业务
 *
 */

public interface BannerListener {
    // 关于横幅广告显示的事件
    void onShown();//当横幅广告真正展示给玩家看时调用

    //关于横幅广告点击的事件
    void onClicked();//当横幅广告被玩家点击时调用
}
