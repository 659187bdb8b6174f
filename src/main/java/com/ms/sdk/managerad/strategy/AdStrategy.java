package com.ms.sdk.managerad.strategy;

import android.content.Context;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.managerad.config.ConfigItem;

import java.util.HashSet;

/**
 * 广告加载策略接口
 * <p>
 * 定义广告加载策略的通用接口，泛型参数为策略处理的适配器类型。
 * 实现类负责：加载、缓存获取、释放、重试逻辑等。
 * </p>
 */
public interface AdStrategy<T extends MsBaseAdapter> {
    
    /**
     * 启动广告加载
     * <p>
     * 根据具体策略启动广告加载流程。
     * </p>
     *
     * @param context 当前 Android 上下文
     */
    void startLoad(Context context);
    
    /**
     * 从广告池获取广告适配器
     * <p>
     * 从当前广告池缓存中获取有效的广告适配器。
     * 如果 isAutoLoad 为 true，将确保加载流程运行。
     * 返回的广告的 resType 会被设置为 3。
     * </p>
     *
     * @param context           当前 Android 上下文
     * @param originPlacementId 原始广告位 ID
     * @param isAutoLoad        是否触发加载
     * @return 广告适配器实例，如果無可用广告则返回 null
     */
    T getAdapter(Context context, String originPlacementId, boolean isAutoLoad);
    
    /**
     * 获取有效的广告名称列表
     * <p>
     * 返回当前策略中有效的广告联盟名称列表。
     * </p>
     *
     * @return 有效广告联盟名称列表
     */
    HashSet getValidAdNames();
    
    /**
     * 预加载广告数据
     * <p>
     * 预先启动广告数据下载和缓存流程。
     * </p>
     * @param context 当前 Android 上下文
     */
    void preload(Context context);
    
    /**
     * 设置广告配置
     * <p>
     * 设置广告位配置信息到策略中。
     * </p>
     *
     * @param configItem 配置项实例
     */
    void setConfig(ConfigItem configItem);
    
    /**
     * 释放广告适配器
     * <p>
     * 释放广告适配器占用的资源。
     * </p>
     * @param adapter 要释放的广告适配器
     */
    void releaseAdapter(T adapter);
}
