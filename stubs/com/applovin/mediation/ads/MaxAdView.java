// Stand-in for the AppLovin MAX SDK's banner view (an ad service, not rebuilt): a unit whose id
// contains "nofill" gets no fill; any other unit loads and shows a plain grey bar.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(v -> { if (listener != null) listener.onAdClicked(new MaxAd(adUnitId, MaxAdFormat.BANNER, 0)); });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * The SDK's banner keeps refreshing itself after a load; this one loads once per call.
     */
    public void loadAd() {
        Log.i(FullscreenAd.TAG, "loadAd BANNER " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId.contains("nofill")) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.BANNER, 0);
            setBackgroundColor(Color.DKGRAY);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            listener.onAdLoaded(ad);
        });
    }

    public void destroy() {
        Log.i(FullscreenAd.TAG, "destroy BANNER " + adUnitId);
        listener = null;
    }
}
