/*
 * Yields view model creation extras: the given producer's result when one is supplied, otherwise
 * the host activity's defaults.
 */
package com.mobile.oneui.presentation.feature.display

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val producer: (() -> CreationExtras)?, private val fragment: Fragment): Function0<CreationExtras> {
    override fun invoke() = producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
