/*
 * Wraps a MAX banner view. load builds or reuses a MaxAdView for the region's unit key, sizes it
 * to full width by 50 dp, starts the request and marks the base class as loading. Revenue events
 * build a JSON impression string, store it in impressData and hand it to the load callback when
 * the listener reports a load. Load results update the base timing fields and go to the callback
 * saved by the latest load, while clicks go to the banner listener. destroy detaches the listener
 * and drops the view, so the next load creates a fresh one.
 */
package com.ms.sdk.adapter.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Max: banner Wrapper
 */
public class MaxBannerAdapter extends BannerAdapter {
    private MaxAdView mBannerView;
    private Activity mActivity;
    private MsBannerLoadCallback callback;
    /**
     * Starts empty, so a load that completes before any revenue event reports an empty string.
     */
    private String impressData = "";

    public MaxBannerAdapter() {
    }

    @Override
    public void destroy() {
        // Any exception during teardown is swallowed, so destroy never throws.
        try {
            mLoading = false;
            if (mBannerView != null) {
                mBannerView.setListener(null);
                mBannerView.destroy();
                mBannerView = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void load(MsBannerLoadCallback loadCallback) {
        // The activity is captured before the null check so the revenue lambda, view creation and
        // dp conversion use the same reference; without one the load fails.
        mActivity = MsAdInitManager.mActRef.get();
        // A null callback returns before any view is made or the loading flag is set.
        if (loadCallback == null)
            return;
        // Saved for mAdListener; a later load replaces it, so results go to the newest caller.
        this.callback = loadCallback;
        if (mActivity == null) {
            loadCallback.onError(getType() + "  load failed : no activity");
            return;
        }
        // The view is reused across loads. mAffInfo must be set before the first load, because its
        // mAffKey is read here.
        if (mBannerView == null) {
            mBannerView = new MaxAdView(mAffInfo.mAffKey, mActivity);
        }

        mBannerView.setListener(mAdListener);
        // 50 dp is converted with the activity's display density, for example to 150 px at density
        // 3.0.
        int height = AppLovinSdkUtils.dpToPx(mActivity, 50);
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        mBannerView.loadAd();
        // The lambda reads the mActivity field when the event fires, so it uses whatever activity
        // the latest load stored.
        mBannerView.setRevenueListener(ad -> {
            JSONObject infoJson = new JSONObject();
            try {
                infoJson.put("Revenue", ad.getRevenue());
                infoJson.put("NetworkName", ad.getNetworkName());  //Facebook, AdMob, etc.
                infoJson.put("AdUnitId", ad.getAdUnitId());
                // Currency is fixed to USD rather than read from the ad.
                infoJson.put("Currency", "USD");
                // Unlike MaxBaseAdapter, this stores the format object itself, not its label.
                infoJson.put("AdFromat", ad.getFormat());
                infoJson.put("Country", AppLovinSdk.getInstance(mActivity).getConfiguration().getCountryCode());
                infoJson.put("DspName", ad.getDspName() == null ? "unknow" : ad.getDspName());
                infoJson.put("DspId", ad.getDspId() == null ? "unknow" : ad.getDspId());
                // Latency and credentials end up from the last response. The error key is written
                // only for responses that carry an error, so it can come from an earlier response
                // than the latency.
                for (MaxNetworkResponseInfo info : ad.getWaterfall().getNetworkResponses()) {
                    infoJson.put("latency", info.getLatencyMillis()); //Load Latency
                    infoJson.put("credentials", info.getCredentials());

                    if (info.getError() != null) {
                        infoJson.put("error", info.getError());
                    }
                }
                impressData = infoJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // Sets mLoading and the start stamp that isLoading uses for its 60-second timeout.
        startLoading();
    }

    @Override
    public View getAdView() {
        return mBannerView;
    }

    @Override
    public String getType() {
        return MsAdType.BANNER.name();
    }

    /**
     * Routes MAX load and click events back into the base class state and the saved callbacks.
     */
    private MaxAdViewAdListener mAdListener = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            // A nonzero timestamp makes isValid return true from now on.
            mLoadedTimestamp = System.currentTimeMillis();
            mLoading = false;
            if (callback != null)
                callback.onLoaded(impressData);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
            // A failure clears only the loading flag, so an earlier successful load still counts
            // as valid.
            mLoading = false;
            if (callback != null)
                callback.onError(getType() + "  load failed : " + maxError.getCode());
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            if (mBannerListener != null)
                mBannerListener.onClicked();
        }

        // Display, hide, display-failure, expand and collapse events are ignored.
        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

        }

        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }
    };
}
