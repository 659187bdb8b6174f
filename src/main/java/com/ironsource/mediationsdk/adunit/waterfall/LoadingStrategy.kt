package com.ironsource.mediationsdk.adunit.waterfall

/** How SmashSelector.pickSmashes selects smashes: which SmashPicker it creates. */
internal enum class LoadingStrategy {
    /**
     * Adding or reordering constants changes their ordinals and the cases any branch over this
     * enum must handle.
     */
    BIDDER_SENSITIVE,
    DEFAULT
}
