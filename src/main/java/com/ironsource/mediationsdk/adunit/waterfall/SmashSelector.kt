package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig
import com.ironsource.mediationsdk.adunit.smash.manager.AdUnitManagerData
import com.ironsource.mediationsdk.adunit.adapter.base.AdSmash
import com.ironsource.mediationsdk.logger.IronLog

internal class SmashSelector<Smash : AdSmash<*>>(
    private val managerData: AdUnitManagerData
) {

    /** Returns true if the given [smash] is the highest priority smash in the [waterfall] that did not fail to load */
    fun isNextToLoad(
        smash: AdSmash<*>,
        waterfall: List<Smash>,
        waterfallFromServer: MutableMap<String, ServerSmashConfig>
    ) = smash == sortByPriority(waterfall, waterfallFromServer).firstOrNull { !it.isFailedToLoad() }

    /** Returns true if the [waterfall] has reached [AdUnitManagerData.maxSmashesToLoad] number of loaded smashes */
    fun hasReachedLoadLimit(waterfall: List<Smash>): Boolean {
        val loadedCount = waterfall.count { it.isLoaded() }
        // Counts every loaded smash in the waterfall, so a limit of 0 always reports reached.
        val shouldLoadMore = loadedCount < managerData.maxSmashesToLoad
        return !shouldLoadMore
    }

    companion object {
        /** Returns smashes sorted by priority - from server */
        fun <Smash : AdSmash<*>> sortByPriority(
            waterfall: List<Smash>,
            waterfallFromServer: Map<String, ServerSmashConfig>
        ): List<Smash> {
            // sortedBy is stable, so smashes with no server entry (Int.MAX_VALUE) go last and keep
            // their original waterfall order among themselves.
            return waterfall.sortedBy { smash ->
                waterfallFromServer[smash.getInstanceName()]?.getPriority() ?: Int.MAX_VALUE
            }
        }
    }

    /**
     * Return the next smash from the given [waterfall] that:
     * 1. [AdSmash.isReadyToLoad]
     * 2. Has the highest priority based on server data ([waterfallFromServer])
     *
     * Returns null if no smash is eligible to load
     * */
    fun getNextSmash(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, ServerSmashConfig>
    ): Smash? {
        return sortByPriority(waterfall, waterfallFromServer)
            .firstOrNull { it.isReadyToLoad() }
    }

    /** Returns list of smashes to load from given [waterfall] */
    fun pickSmashes(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, ServerSmashConfig>
    ): SmashPickResult<Smash> {

        IronLog.INTERNAL.verbose(
            "${managerData.adUnit.name} waterfall size: ${waterfall.size}"
        )

        // The picker subclass decides how addSmash selects, so the strategy changes selection
        // without changing this loop.
        val loadingStrategy =
            if (managerData.isBidderSensitive) LoadingStrategy.BIDDER_SENSITIVE else LoadingStrategy.DEFAULT

        val smashPicker: SmashPicker<Smash> = when (loadingStrategy) {
            LoadingStrategy.BIDDER_SENSITIVE ->
                BidderSensitiveSmashPicker(
                    maxSmashesToLoad = managerData.maxSmashesToLoad,
                    waterfall = waterfall,
                    waterfallFromServer = waterfallFromServer
                )
            LoadingStrategy.DEFAULT ->
                DefaultSmashPicker(
                    maxSmashesToLoad = managerData.maxSmashesToLoad,
                    waterfall = waterfall,
                    waterfallFromServer = waterfallFromServer
                )
        }

        // Iterates the waterfall in the given order, not sorted by priority; callers relying on
        // priority order must pass a sorted list.
        for (smash in waterfall) {

            // Failed smashes are never counted toward the picker total, so they do not use up load
            // slots.
            if (smash.isFailedToLoad()) {
                IronLog.INTERNAL.verbose(
                    "${smash.getAdUnit().name} - smash ${smash.getLogIdentifier()} is failed to load"
                )
            } else {

                if (smash.isLoaded()) {
                    IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getLogIdentifier()} is already loaded")
                    // Loaded and loading smashes count toward isFull, so they reduce how many new
                    // smashes get selected.
                    smashPicker.loadedSmashes.add(smash)
                } else {

                    if (smash.isLoading()) {
                        IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getLogIdentifier()} still loading")
                        smashPicker.loadingSmashes.add(smash)
                    } else {

                        // Only pick the smash if its priority is not worse than the best
                        // priority among the already loaded smashes of the waterfall
                        val bestLoadedPriority = smashPicker.getBestLoadedPriority()
                        // Lower number means higher priority, so this holds when the smash ranks
                        // equal to or above the best loaded one. Example: best loaded priority 3,
                        // candidate 5 is skipped, candidate 2 is picked. With nothing loaded the
                        // best is Int.MAX_VALUE and every candidate passes.
                        val isBetterPriority = bestLoadedPriority >= smashPicker.getPriority(smash)

                        if (isBetterPriority) {
                            smashPicker.addSmash(smash)
                        } else {
                            IronLog.INTERNAL.verbose(
                                "${smash.getAdUnit().name} - " +
                                        "Smash ${smash.getLogIdentifier()} is not better than already loaded smashes"
                            )
                        }
                    }
                }
            }

            // If we've picked as many smashes as we want to load - skip the rest of the waterfall
            if (smashPicker.isFull()) {
                break
            }
        }

        return SmashPickResult(smashPicker)
    }
}
