/*
 * Callbacks through which a smash reports that it has loaded, failed or closed.
 */
package com.ironsource.mediationsdk.adunit.smash.listener

import com.ironsource.mediationsdk.adunit.adapter.base.AdSmash

internal interface SmashLifecycleListener : SmashListener {
    fun onSmashLoaded(smash: AdSmash<*>)
    fun onSmashFailed(smash: AdSmash<*>)
    fun onSmashClosed(smash: AdSmash<*>)
}
