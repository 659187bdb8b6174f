package com.ms.sdk.managerad.strategy;

import android.content.Context;

import com.ms.sdk.managerad.config.ConfigItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 上层广告策略工厂
 * <p>
 * 负责创建和管理广告加载策略实例。
 * 目前支持并行策略（Parallel）。
 * 通过缓存复用策略实例。
 * </p>
 *
 * <h3>使用说明：</h3>
 * <ul>
 *   <li>相同 adType 与 upPlacement 共享同一个策略实例</li>
 *   <li>调用 loadAds() 方法时会自动创建或复用策略实例</li>
 *   <li>使用 getStrategy() 方法可以获取已创建的策略实例</li>
 * </ul>
 */
public class StrategyFactory {

    /**
     * 上层广告策略类型枚举
     */
    public enum StrategyType {
        /** 并行策略 - 同时加载多个广告 */
        Parallel
    }

    /**
     * 策略缓存：adType + upPlacement -> AdStrategy
     * <p>
     * 缓存键格式：adType_upPlacement
     * </p>
     */
    private static volatile Map<String, AdStrategy> strategies = new ConcurrentHashMap<>();

    /**
     * 获取已创建的策略实例
     *
     * @param adConfig 广告配置项（用于构建缓存键）
     * @return 上层广告策略实例，未创建时返回 null
     */
    public static AdStrategy getStrategy(ConfigItem adConfig) {
        // The key uses only adType and upPlacement, so configs that differ only in their affiliate
        // list share one strategy instance and the stored instance is what setConfig later
        // rebuilds.
        String key = buildKey(adConfig);
        return strategies.get(key);
    }

    /**
     * 创建策略实例
     *
     * @param strategy 策略类型
     * @param config   广告配置项
     * @return 上层广告策略实例
     */
    private static AdStrategy createStrategy(StrategyType strategy, ConfigItem config) {
        if (strategy == StrategyType.Parallel) {
            return new com.ms.sdk.managerad.strategy.ParallelStrategy(config);
        }
        return null;
    }
    
    /**
     * 加载广告
     * <p>
     * 使用给定的广告配置触发广告加载。
     * 自动创建或复用策略实例。
     * </p>
     *
     * @param adConfig 广告配置项
     */
    public static void loadAds(ConfigItem adConfig, Context context) {
        // For a freshly created instance this setConfig gets the same reference the constructor
        // already used, so it returns at once; for a reused instance it is what swaps in the newer
        // config.
        AdStrategy strategy = getOrCreate(adConfig);
        strategy.setConfig(adConfig);
        // startLoad returns without doing anything while the strategy's config is null.
        strategy.startLoad(context);
    }

    /**
     * 获取或创建策略实例
     *
     * @param adConfig 广告配置项
     * @return 上层广告策略实例
     */
    private static synchronized AdStrategy getOrCreate(ConfigItem adConfig) {
        String key = buildKey(adConfig);
        if (!strategies.containsKey(key)) {
            StrategyType strategyType = adConfig.getStrategyType();
            AdStrategy strategy = createStrategy(strategyType, adConfig);
            // A strategy is created only on the first call for a key; later calls with a different
            // strategy type under the same key get the existing instance.
            strategies.put(key, strategy);
        }
        return strategies.get(key);
    }

    /**
     * 构建策略缓存键
     * <p>
     * 格式：adType_upPlacement
     * </p>
     *
     * @param adConfig 广告配置项
     * @return 缓存键
     */
    private static String buildKey(ConfigItem adConfig) {
        // With adType 2 and upPlacement "p1", the key is "2_p1".
        return adConfig.getAdType() + "_" + adConfig.getUpPlacement();
    }
}
