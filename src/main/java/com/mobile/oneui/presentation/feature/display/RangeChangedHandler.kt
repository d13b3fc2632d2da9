/*
 * Suspend callback that passes the seek bar's view id and a value fixed at construction to the
 * fragment's updateRange.
 */
package com.mobile.oneui.presentation.feature.display

import com.jaygoo.widget.RangeSeekBar

internal class RangeChangedHandler(
    private val fragment: DisplayFragment,
    private val bar: RangeSeekBar,
    private val value: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.updateRange(bar.id, value)
    }
}
