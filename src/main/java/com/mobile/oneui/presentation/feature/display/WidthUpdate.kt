/*
 * A suspend callback for width that casts the fragment's binding to DisplaySettingsBinding. A
 * value of 80 shows as "80" and sets progress 80.
 */
package com.mobile.oneui.presentation.feature.display

import app.ui.binding.DisplaySettingsBinding

internal class WidthUpdate(
    private val fragment: DisplayFragment
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        // Keeps the width text and seekbar in step with one value.
        with(fragment.binding as DisplaySettingsBinding) {
            widthValue.setText(value.toString())
            widthSeekbar.setProgress(value)
        }
    }
}
