// Part of the stand-in for the AppLovin MAX SDK (an ad service, not rebuilt): what its interstitial
// and rewarded ads share. A unit whose id contains "nofill" gets no fill; any other unit loads. A
// show needs a loaded ad and no other full-screen ad on screen, else it fails; a shown ad closes
// after SHOW_MILLIS. Callbacks come on the main thread.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    static final String TAG = "AppLovinSdk";
    /** How long a shown ad stays on screen before it is closed. */
    static final long SHOW_MILLIS = 5000;

    /** The full-screen ad on screen, if any. */
    private static FullscreenAd showing;

    final Handler main = new Handler(Looper.getMainLooper());
    final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + format + " " + adUnitId);
        final long start = SystemClock.elapsedRealtime();
        main.post(() -> {
            if (adUnitId.contains("nofill")) {
                loaded = null;
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            } else {
                loaded = new MaxAd(adUnitId, format, SystemClock.elapsedRealtime() - start);
                listener.onAdLoaded(loaded);
            }
        });
    }

    public void showAd() {
        Log.i(TAG, "showAd " + format + " " + adUnitId);
        main.post(() -> {
            final MaxAd ad = loaded;
            if (ad == null || showing != null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, format, 0), ad == null
                        ? new MaxError(-24, "Ad not ready") : new MaxError(-23, "Another ad is showing"));
                return;
            }
            loaded = null;
            showing = this;
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            started(ad);
            // The SDK's ad stays on screen until the user closes it; this one closes itself after
            // SHOW_MILLIS.
            main.postDelayed(() -> {
                watched(ad);
                showing = null;
                listener.onAdHidden(ad);
            }, SHOW_MILLIS);
        });
    }

    void started(MaxAd ad) {
    }

    void watched(MaxAd ad) {
    }
}
