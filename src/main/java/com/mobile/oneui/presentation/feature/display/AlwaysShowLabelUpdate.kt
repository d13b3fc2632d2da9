/*
 * Suspend callback that takes a Boolean and shows the matching label text in the display settings
 * binding's alwaysShowValue view.
 */
package com.mobile.oneui.presentation.feature.display

import app.ui.binding.DisplaySettingsBinding
import com.mobile.android.ios.dynamic.island.R

internal class AlwaysShowLabelUpdate(
    private val fragment: DisplayFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // True selects always_show and false selects has_notification.
        val resId = if (value) R.string.always_show else R.string.has_notification
        (fragment.binding as DisplaySettingsBinding).alwaysShowValue.setText(
            fragment.getString(resId)
        )
    }
}
