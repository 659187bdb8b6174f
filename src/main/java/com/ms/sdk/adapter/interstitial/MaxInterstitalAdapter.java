/*
 * Loads and shows AppLovin MAX interstitial ads for one placement, reporting load results through
 * a LoadCallback and show events through the inherited listener. load() checks that the shared MAX
 * manager is initialised and that a placement key exists; loadAd() then creates a fresh ad object
 * bound to the single listener. The listener's callbacks set or clear mInterstitialAd and
 * loadedAd, which together decide isReady(). Hiding the ad or a failed display calls destroy(), so
 * every show needs a new load.
 */
package com.ms.sdk.adapter.interstitial;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ms.sdk.adapter.MaxBaseAdapter;
import com.ms.sdk.adapter.callback.LoadCallback;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;
import com.peldetro.common.tool.LogHelper;

public class MaxInterstitalAdapter extends MaxBaseAdapter {
    private MaxInterstitialAd mInterstitialAd = null;
    private MaxAd loadedAd;

    /**
     * Each call builds a new MaxInterstitialAd from mAffInfo.mAffKey and the activity held by the
     * init manager, and attaches the listener before loadAd(). A throwable here goes to the passed
     * callback rather than the stored one.
     */
    private void loadAd(LoadCallback<String> loadCallback) {
        loadStart();
        try {
            mInterstitialAd = new MaxInterstitialAd(mAffInfo.mAffKey, MsAdInitManager.mActRef.get());
            mInterstitialAd.setListener(mAdListener);
            mInterstitialAd.loadAd();
        } catch (Throwable e) {
            if (loadCallback != null) {
                loadCallback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed with throwable: " + e.getMessage());
            }
        }
    }

    @Override
    public void destroy() {
        // Clearing both references makes isReady() false until the next successful load.
        mInterstitialAd = null;
        loadedAd = null;
        LogHelper.i(" destroy exec in" + getAdType() + " affinfo " + mAffInfo.mAffKey);
    }

    @Override
    public void load(LoadCallback<String> loadCallback) {
        // The callback is stored so the asynchronous listener callbacks can report back to the
        // caller; a later load() replaces it.
        this.mLoadCallback = loadCallback;
        if (!MaxInitManager.getInstance().isMgrInited()) {
            LogHelper.i("not inited " + this.getClass().getSimpleName());
            // An uninitialised manager fails the load, so the caller can load again later.
            if (this.mLoadCallback != null) this.mLoadCallback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed: not inited");
            return;
        }
        // A null info returns without calling the callback; an empty mAffKey fails the load.
        if (mAffInfo == null) return;
        if (TextUtils.isEmpty(mAffInfo.mAffKey)) {
            LogHelper.w("config of" + " inter has error,no affkey");
            if (loadCallback != null) loadCallback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed: no affkey");
            return;
        }
        loadAd(loadCallback);
    }

    @Override
    public void show() {
        // isReady() needs both references set by a successful load, so show() does nothing before
        // loading or after the ad has closed.
        if (!isReady()) return;
        mInterstitialAd.showAd();
    }

    private LoadCallback<String> mLoadCallback;
    /**
     * One listener instance is attached to every ad object this adapter creates, so its callbacks
     * act on the adapter's current fields.
     */
    private MaxAdListener mAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            // loadedAd must be set before notifying, because isReady requires both it and
            // mInterstitialAd to be non-null.
            loadedAd = ad;
            loadEnd();
            if (mLoadCallback != null) mLoadCallback.onLoaded(mAffInfo.getPrimaryKey());
            generateShowInfo(ad);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            // The ad is marked shown before the listener is told, then the impression built from
            // the MAX ad is reported.
            didShown();
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdOpened();
                mMsBaseAdListener.onImpression(generateShowInfo(ad));
            }
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Log.d("TAG", getAdType() + "was hidden.");
            // After the shown state is reset and the close is reported, destroy() drops the used
            // ad.
            resetShown();
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdClosed();
            }
            destroy();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdClicked();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // Clearing the ad keeps isReady false after a failed load, even if an older loadedAd
            // is still set.
            mInterstitialAd = null;
            if (mLoadCallback != null) {
                mLoadCallback.onError(mAffInfo.getPrimaryKey(), getAdType() + " failed with code: " + error.getCode());
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // destroy() runs before the listener hears of the failure, so a listener checking
            // isReady() already sees false.
            destroy();
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdOpenFail("show failed with code: " + error.getCode());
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
    public MsAdType getAdType() {
        return MsAdType.INTERSTITIAL;
    }

    @Override
    public boolean isReady() {
        return mInterstitialAd != null && loadedAd != null;
    }
}
