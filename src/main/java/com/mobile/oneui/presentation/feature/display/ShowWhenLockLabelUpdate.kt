/*
 * A suspend callback that sets the show-when-locked label from string resources. It casts the
 * binding to DisplaySettingsBinding, and the fragment's getString needs the fragment attached to a
 * context.
 */
package com.mobile.oneui.presentation.feature.display

import app.ui.binding.DisplaySettingsBinding
import com.mobile.android.ios.dynamic.island.R

internal class ShowWhenLockLabelUpdate(
    private val fragment: DisplayFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // True shows the on label and false the off label in the show-when-locked field.
        val resId = if (value) R.string.on else R.string.off
        (fragment.binding as DisplaySettingsBinding).showWhenLockValue.setText(
            fragment.getString(resId)
        )
    }
}
