/*
 * A suspend callback for the corner radius that casts the fragment's binding to
 * DisplaySettingsBinding. A value of 12 shows as the text "12" and sets progress 12.
 */
package com.mobile.oneui.presentation.feature.display

import app.ui.binding.DisplaySettingsBinding

internal class CornerRadiusUpdate(
    private val fragment: DisplayFragment
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        // Round value label and seekbar are updated together from one value.
        with(fragment.binding as DisplaySettingsBinding) {
            roundValue.setText(value.toString())
            roundSeekbar.setProgress(value)
        }
    }
}
