package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.adapter.base.AdSmash
import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig

/**
 * Selects like [DefaultSmashPicker], but a bidder ends the picking: once a bidder is selected or
 * still loading, no smash further down the waterfall is selected beside it.
 */
internal class BidderSensitiveSmashPicker<Smash : AdSmash<*>>(
    maxSmashesToLoad: Int,
    waterfall: List<Smash>,
    waterfallFromServer: Map<String, ServerSmashConfig>
) : SmashPicker<Smash>(maxSmashesToLoad, waterfall, waterfallFromServer) {

    override fun addSmash(smash: Smash) {
        selectedSmashes.add(smash)
    }

    /**
     * Two loading non-bidders plus one selected bidder make the picker full, even while under
     * maxSmashesToLoad.
     */
    override fun isFull(): Boolean =
        super.isFull() || (selectedSmashes + loadingSmashes).any { it.isBidder() }
}
