package com.ms.sdk;

import android.app.Activity;

import com.ms.sdk.wrapper.video.RewardVideoWrapper;

/**
 * The game's reward video; showPlacement names the placement it is shown for.
 */
public class RewardVideoAd extends RewardVideoWrapper {
    private RewardVideoAd(Activity activity) {
        super(activity);
    }

    /**
     * The constructor is private, so this is the only way to build a reward video.
     */
    public static RewardVideoAd create(Activity activity) {
        return new RewardVideoAd(activity);
    }
}
