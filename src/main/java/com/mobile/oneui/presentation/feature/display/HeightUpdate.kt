/*
 * A suspend callback for height that casts the fragment's binding to DisplaySettingsBinding, which
 * throws for any other binding. A value of 40 shows as "40" and sets progress 40.
 */
package com.mobile.oneui.presentation.feature.display

import app.ui.binding.DisplaySettingsBinding

internal class HeightUpdate(
    private val fragment: DisplayFragment
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        // Same pattern for height: label text and seekbar progress both take the value.
        with(fragment.binding as DisplaySettingsBinding) {
            heightValue.setText(value.toString())
            heightSeekbar.setProgress(value)
        }
    }
}
