/*
 * Banner placement config built on ConfigItem; it reports the banner ad type and the parallel
 * loading strategy to StrategyFactory.
 */
package com.ms.sdk.managerad.config;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.managerad.strategy.StrategyFactory;

public class BannerAdConfig extends ConfigItem {
    @Override
    public MsAdType getAdType() {
        return MsAdType.BANNER;
    }

    @Override
    public StrategyFactory.StrategyType getStrategyType() {
        return StrategyFactory.StrategyType.Parallel;
    }
}
