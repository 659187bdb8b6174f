/*
 * Process-wide singleton for ad state: the show timing and frequency, the placement, per-position
 * timeouts and show info. The AdStateListener is kept in a static field apart from the instance.
 */
package com.ms.sdk.managerad.state;

import com.ms.sdk.adapter.common.MsInnerAdInfo;

import java.util.ArrayList;

import listener.AdStateListener;

public class AdSdkSettings {
    private long lastShowTime;
    private int frequency;
    private String placement;
    /**
     * Starts as 1000 zero entries, so until setTimeouts is called every position returns 0.
     */
    private long[] timeouts = new long[1000];
    private boolean enabled;
    /**
     * Static, so it can be set before getInstance is first called.
     */
    private static AdStateListener listener;
    private ArrayList<MsInnerAdInfo> showInfos = new ArrayList<>();

    public long getTimeout(int pos) {
        if (timeouts != null && timeouts.length > 0) {
            // Positions past the end reuse the last entry: with timeouts {1000, 2000, 3000},
            // getTimeout(7) reads timeouts[min(7, 2)] = 3000. pos must not be negative.
            return timeouts[Math.min(pos, timeouts.length - 1)];
        } else {
            // Falls back to five minutes when no timeouts are set
            return 5 * 60 * 1000;
        }
    }

    private AdSdkSettings() {

    }

    public static String getVersion() {
        return "MsSDK_4.0.0.4";
    }

    public static void setListener(AdStateListener listener) {
        AdSdkSettings.listener = listener;
    }

    public static AdStateListener getListener() {
        return listener;
    }

    public static AdSdkSettings getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AdSdkSettings instance = new AdSdkSettings();
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setTimeouts(long[] timeouts) {
        // The array is copied, so later changes to the caller's array do not affect lookups; a
        // null argument throws NullPointerException.
        this.timeouts = timeouts.clone();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getFrequency() {
        return frequency;
    }
}
