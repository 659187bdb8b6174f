/*
 * Wraps an AppLovin MAX rewarded ad as an adapter. load() checks that the manager is initialized
 * and that a key is configured, then loadAd creates the rewarded ad, attaches mAdListener and
 * starts loading. mAdListener reports load success or failure to the callback saved in load(). It
 * reports open, impression, reward, click and close to mMsBaseAdListener. isReady needs both the
 * rewarded ad and a loaded ad, and destroy clears both after a hide or a display failure, so each
 * show needs a fresh load.
 */
package com.ms.sdk.adapter.video;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ms.sdk.adapter.MaxBaseAdapter;
import com.ms.sdk.adapter.callback.LoadCallback;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;
import com.peldetro.common.tool.LogHelper;

public class MaxRewardVideoAdapter extends MaxBaseAdapter {
    /**
     * Set by loadAd and cleared on load failure or by destroy; together with loadedAd it decides
     * isReady.
     */
    private MaxRewardedAd rewardedAd = null;
    /**
     * Set only in onAdLoaded, so it stays null until a load succeeds.
     */
    private MaxAd loadedAd;
    /**
     * Saved by load() because the load result arrives later, through the listener.
     */
    private LoadCallback<String> mLoadCallback;

    /**
     * Loading is asynchronous: success and SDK-reported failure come through mAdListener, and the
     * callback passed here is used only when setup throws.
     */
    private void loadAd(final LoadCallback<String> callback) {
        loadStart();
        try {
            // Any throwable from the key lookup, the activity lookup or the SDK call is caught
            // below and reported as a load error.
            rewardedAd = MaxRewardedAd.getInstance(mAffInfo.mAffKey, MsAdInitManager.mActRef.get());
            rewardedAd.setListener(mAdListener);
            // Revenue events rebuild the show info from the ad that earned the revenue.
            rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    generateShowInfo(ad);
                }
            });

            rewardedAd.loadAd();
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed with throwable: " + t.getMessage());
            }
        }
    }


    @Override
    public void destroy() {
        // Clearing both fields makes isReady false until the next successful load.
        rewardedAd = null;
        loadedAd = null;
        LogHelper.i(" destroy exec in" + getAdType() +" affinfo "+mAffInfo.mAffKey);
    }

    /**
     * One listener instance serves every load of this adapter.
     */
    private MaxRewardedAdListener mAdListener = new MaxRewardedAdListener() {
        // MAX Ad Listener

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // The loaded ad is dropped, then the wrapper hears of the failure.
            destroy();
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdOpenFail("show failed with code: " + error.getCode());
            }
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Log.d("TAG", "" + getAdType() + "was hidden.");
            // The shown mark set in onRewardedVideoStarted is reset before the close is reported,
            // and destroy runs last, so isReady is false afterwards.
            resetShown();
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdClosed();
            }
            destroy();
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // Only the rewarded ad is cleared, but isReady still becomes false because it needs
            // both fields.
            rewardedAd = null;
            if (mLoadCallback != null) {
                mLoadCallback.onError(mAffInfo.getPrimaryKey(), getAdType() + "load failed with code: " + error.getCode());
            }
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Stored before the callback runs, so isReady is already true when the caller hears of
            // the load.
            loadedAd = ad;
            // Pairs with loadStart in loadAd.
            loadEnd();
            if (mLoadCallback != null) {
                mLoadCallback.onLoaded(mAffInfo.getPrimaryKey());
            }
            generateShowInfo(ad);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            // The shown mark is set even when no wrapper listener is attached.
            didShown();
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdOpened();
                mMsBaseAdListener.onImpression(generateShowInfo(ad));
            }
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            // The MaxReward details are not passed on; the wrapper only learns that a reward was
            // earned.
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdRewarded();
            }
        }

        @Override
        public void onAdClicked(final MaxAd ad) {
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdClicked();
            }
        }
    };

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void load(LoadCallback<String> callback) {
        // The callback is kept for the listener's load results.
        mLoadCallback = callback;
        // When the SDK is not initialized yet, the load fails, so the caller can load again later
        if (!MaxInitManager.getInstance().isMgrInited()) {
            LogHelper.i("not inited " + getClass().getSimpleName());
            if (mLoadCallback != null) {
                mLoadCallback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed: not inited");
            }
            return;
        }
        // A missing config returns without any callback; an empty key fails the load.
        if (mAffInfo == null) {
            return;
        }
        // TextUtils.isEmpty treats both a null key and a zero-length key as missing.
        if (TextUtils.isEmpty(mAffInfo.mAffKey)) {
            LogHelper.w("config of inter has error,no affkey");
            if (callback != null) {
                callback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed: no affkey");
            }
            return;
        }
        loadAd(callback);
    }

    @Override
    public void show() {
        // Showing silently does nothing unless a load has completed and no destroy has run since.
        if (!isReady()) {
            return;
        }
        rewardedAd.showAd();
    }

    @Override
    public MsAdType getAdType() {
        return MsAdType.REWARDVIDEO;
    }

    @Override
    public boolean isReady() {
        // rewardedAd exists from loadAd onward, but loadedAd exists only after onAdLoaded.
        return rewardedAd != null && loadedAd != null;
    }
}
