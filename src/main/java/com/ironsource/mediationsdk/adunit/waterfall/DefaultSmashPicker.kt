package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.adapter.base.AdSmash
import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig

/**
 * Selects each smash it is handed, until selected, loaded and loading smashes together reach
 * maxSmashesToLoad.
 */
internal class DefaultSmashPicker<Smash : AdSmash<*>>(
    maxSmashesToLoad: Int,
    waterfall: List<Smash>,
    waterfallFromServer: Map<String, ServerSmashConfig>
) : SmashPicker<Smash>(maxSmashesToLoad, waterfall, waterfallFromServer) {

    /**
     * Every smash handed in is selected, with no check of its own, so only the shared limit on
     * selected, loaded and loading smashes stops selection.
     */
    override fun addSmash(smash: Smash) {
        selectedSmashes.add(smash)
    }
}
