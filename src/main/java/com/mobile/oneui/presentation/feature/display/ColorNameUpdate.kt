/*
 * Suspend callback that turns a colour index into a localized colour name and shows it in the
 * display settings binding's shapeColorValue view.
 */
package com.mobile.oneui.presentation.feature.display

import app.ui.binding.DisplaySettingsBinding
import com.mobile.android.ios.dynamic.island.R

internal class ColorNameUpdate(
    private val fragment: DisplayFragment
) : suspend (Int) -> Unit {
    override suspend fun invoke(index: Int) {
        val colorNames = listOf(
            fragment.getString(R.string.black),
            fragment.getString(R.string.gray),
            fragment.getString(R.string.red),
            fragment.getString(R.string.green),
            fragment.getString(R.string.blue),
            fragment.getString(R.string.yellow),
            fragment.getString(R.string.cyan)
        )

        // Indexes outside 0..6 fall back to black, so 4 shows blue and 9 or -1 shows black.
        val name = if (index in 0..6) colorNames[index] else colorNames[0]
        (fragment.binding as DisplaySettingsBinding).shapeColorValue.setText(name)
    }
}
