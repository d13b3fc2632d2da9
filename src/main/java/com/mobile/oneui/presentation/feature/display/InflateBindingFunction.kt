/*
 * Wraps DisplaySettingsBinding.inflate as a three-argument function object, so code that expects
 * an inflater function can build the display settings binding.
 */
package com.mobile.oneui.presentation.feature.display

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DisplaySettingsBinding

internal object InflateBindingFunction : Function3<LayoutInflater, ViewGroup?, Boolean, DisplaySettingsBinding> {
    override fun invoke(layoutInflater: LayoutInflater, container: ViewGroup?, b: Boolean): DisplaySettingsBinding {
        return DisplaySettingsBinding.inflate(layoutInflater, container, b)
    }
}
