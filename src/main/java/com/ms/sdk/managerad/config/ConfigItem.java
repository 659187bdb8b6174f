/*
 * Base for one placement's configuration. It holds the MsAffInfo entries and an upPlacement
 * string, and subclasses supply the strategy type and the ad type.
 */
package com.ms.sdk.managerad.config;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.managerad.strategy.StrategyFactory.StrategyType;

import java.util.ArrayList;

public abstract class ConfigItem {
    /**
     * Starts empty, not null; the getter returns this same list and the setter replaces it, so
     * callers who change the returned list change this item.
     */
    private ArrayList<MsAffInfo> affInfos = new ArrayList<>();
    private String upPlacement;

    public abstract StrategyType getStrategyType();

    public abstract MsAdType getAdType();

    public ArrayList<MsAffInfo> getAffInfos() {
        return affInfos;
    }

    public String getUpPlacement() {
        return upPlacement;
    }

    public void setAffInfos(ArrayList<MsAffInfo> affInfos) {
        this.affInfos = affInfos;
    }

    public void setUpPlacement(String upPlacement) {
        this.upPlacement = upPlacement;
    }

    @Override
    public String toString() {
        return "ConfigItem{" +
                "mAffInfos=" + affInfos +
                ", mUpPlacement='" + upPlacement + '\'' +
                '}';
    }
}
