/*
 * Returns the lazy owner's view model store, resolving the owner only when first invoked.
 */
package com.mobile.oneui.presentation.feature.display

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>): (() -> ViewModelStore) {
    override fun invoke() = owner.value.viewModelStore
}
