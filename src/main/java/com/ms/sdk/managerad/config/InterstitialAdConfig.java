/*
 * Interstitial placement config built on ConfigItem; it reports the interstitial ad type and the
 * parallel loading strategy to StrategyFactory.
 */
package com.ms.sdk.managerad.config;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.managerad.strategy.StrategyFactory;

public class InterstitialAdConfig extends ConfigItem {
    @Override
    public MsAdType getAdType() {
        return MsAdType.INTERSTITIAL;
    }

    @Override
    public StrategyFactory.StrategyType getStrategyType() {
        return StrategyFactory.StrategyType.Parallel;
    }
}
