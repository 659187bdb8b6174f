/*
 * Reward-video placement config built on ConfigItem; it reports the reward-video ad type and the
 * parallel loading strategy to StrategyFactory.
 */
package com.ms.sdk.managerad.config;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.managerad.strategy.StrategyFactory;

public class RewardVideoAdConfig extends ConfigItem {
    @Override
    public MsAdType getAdType() {
        return MsAdType.REWARDVIDEO;
    }

    @Override
    public StrategyFactory.StrategyType getStrategyType() {
        return StrategyFactory.StrategyType.Parallel;
    }
}
