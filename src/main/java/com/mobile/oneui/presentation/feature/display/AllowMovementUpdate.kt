/*
 * A suspend callback that takes a Boolean and casts the fragment's binding to
 * DisplaySettingsBinding, so any other binding type throws at that cast.
 */
package com.mobile.oneui.presentation.feature.display

import app.ui.binding.DisplaySettingsBinding

internal class AllowMovementUpdate(
    private val fragment: DisplayFragment
) : suspend (Boolean) -> Unit {
    /**
     * Sets the switch state from the value; no label text changes here.
     */
    override suspend fun invoke(value: Boolean) {
        (fragment.binding as DisplaySettingsBinding).allowSwitch.setChecked(value)
    }
}
