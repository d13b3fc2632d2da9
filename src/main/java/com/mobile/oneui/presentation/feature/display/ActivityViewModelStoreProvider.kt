/*
 * Yields the host activity's view model store, read on each call; the fragment must be attached.
 */
package com.mobile.oneui.presentation.feature.display

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment): Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
