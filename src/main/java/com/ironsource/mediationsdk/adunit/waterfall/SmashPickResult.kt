/*
 * Gives a read-only view of a SmashPicker's result after picking.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.adapter.base.AdSmash

internal class SmashPickResult<Smash : AdSmash<*>>(private val smashPicker: SmashPicker<Smash>) {

    fun hasNoSmashes(): Boolean = smashPicker.getTotalCount() == 0

    /**
     * Loaded smashes are ignored here, so a pick holding only loaded smashes counts as idle.
     */
    fun isIdle(): Boolean =
        smashPicker.selectedSmashes.isEmpty() && smashPicker.loadingSmashes.isEmpty()

    fun getSelectedSmashes(): List<Smash> = smashPicker.selectedSmashes
}
