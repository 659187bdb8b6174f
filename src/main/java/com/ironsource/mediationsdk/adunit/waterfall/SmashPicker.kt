package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig
import com.ironsource.mediationsdk.adunit.adapter.base.AdSmash

internal abstract class SmashPicker<Smash : AdSmash<*>>(
    private val maxSmashesToLoad: Int,
    private val waterfall: List<Smash>,
    private val waterfallFromServer: Map<String, ServerSmashConfig>
) {
    /**
     * The three lists are disjoint by construction in pickSmashes, which puts each smash into at
     * most one of them.
     */
    internal val selectedSmashes = mutableListOf<Smash>()
    internal val loadedSmashes = mutableListOf<Smash>()
    internal val loadingSmashes = mutableListOf<Smash>()

    /**
     * Open so a strategy can redefine when picking stops; the default is total count at or above
     * maxSmashesToLoad.
     */
    open fun isFull(): Boolean = getTotalCount() >= maxSmashesToLoad

    fun getTotalCount(): Int =
        selectedSmashes.size + loadedSmashes.size + loadingSmashes.size

    /** Returns the priority from ({@link waterfallFromServer}) for the given [smash] */
    internal fun getPriority(smash: Smash): Int =
        waterfallFromServer[smash.getInstanceName()]?.getPriority()
            ?: Integer.MAX_VALUE

    /**
     * Returns the best priority (lowest number) among already loaded smashes.
     * Or max int if there are no loaded smashes.
     */
    internal fun getBestLoadedPriority(): Int =
        waterfall.filter { it.isLoaded() }.minOfOrNull { getPriority(it) }
            ?: Integer.MAX_VALUE

    abstract fun addSmash(smash: Smash)
}
