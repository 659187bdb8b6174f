// Stand-in for the AppLovin MAX SDK's rewarded ad, one per ad unit (see FullscreenAd for what it
// does); a shown ad starts its video, then completes it and rewards the user before it closes.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> units = new ConcurrentHashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return units.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Casts the listener, where the SDK's setListener takes only a MaxRewardedAdListener.
     */
    @Override
    void started(MaxAd ad) {
        ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
    }

    @Override
    void watched(MaxAd ad) {
        ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(ad);
        ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
    }
}
