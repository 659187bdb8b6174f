// Stand-in for the AppLovin MAX SDK's waterfall info: the network responses of one load.
package com.applovin.mediation;

import java.util.List;

public class MaxAdWaterfallInfo {
    private final List<MaxNetworkResponseInfo> responses;

    public MaxAdWaterfallInfo(List<MaxNetworkResponseInfo> responses) {
        this.responses = responses;
    }

    public List<MaxNetworkResponseInfo> getNetworkResponses() {
        return responses;
    }
}
