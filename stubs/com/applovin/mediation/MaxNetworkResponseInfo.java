// Stand-in for the AppLovin MAX SDK's response of one network in a waterfall.
package com.applovin.mediation;

import android.os.Bundle;

public class MaxNetworkResponseInfo {
    private final long latencyMillis;
    private final Bundle credentials;
    private final MaxError error;

    public MaxNetworkResponseInfo(long latencyMillis, Bundle credentials, MaxError error) {
        this.latencyMillis = latencyMillis;
        this.credentials = credentials;
        this.error = error;
    }

    public long getLatencyMillis() {
        return latencyMillis;
    }

    public Bundle getCredentials() {
        return credentials;
    }

    public MaxError getError() {
        return error;
    }
}
