/*
 * Yields the host activity's default view model factory; requireActivity throws if the fragment is
 * not attached.
 */
package com.mobile.oneui.presentation.feature.display

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
