// Stand-in for the ironSource mediation SDK's ad unit type (an ad SDK, not rebuilt): the ad
// formats a waterfall can serve; callers read only its name.
package com.ironsource.mediationsdk.adunit;

public enum AdUnit {
    INTERSTITIAL,
    REWARDED_VIDEO,
    BANNER
}
