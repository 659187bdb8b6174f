// Stand-in for the ironSource mediation SDK's AdSmash (an ad SDK, not rebuilt): one ad network
// instance in a waterfall and its load state. Only the members the waterfall code calls.
package com.ironsource.mediationsdk.adunit.adapter.base;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.AdUnit;

public class AdSmash<Listener> {
    public enum State { NOT_LOADED, LOADING, LOADED, FAILED_TO_LOAD }

    private final String instanceName;
    private final AdUnit adUnit;
    private final boolean bidder;
    private State state = State.NOT_LOADED;

    public AdSmash(String instanceName, AdUnit adUnit, boolean bidder) {
        this.instanceName = instanceName;
        this.adUnit = adUnit;
        this.bidder = bidder;
    }

    public void setState(State state) {
        Log.d("AdSmash", getLogIdentifier() + " state " + state);
        this.state = state;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public boolean isBidder() {
        return bidder;
    }

    public String getLogIdentifier() {
        return instanceName + (bidder ? " (bidder)" : "");
    }

    public boolean isLoaded() {
        return state == State.LOADED;
    }

    public boolean isLoading() {
        return state == State.LOADING;
    }

    public boolean isFailedToLoad() {
        return state == State.FAILED_TO_LOAD;
    }

    public boolean isReadyToLoad() {
        return state == State.NOT_LOADED;
    }
}
