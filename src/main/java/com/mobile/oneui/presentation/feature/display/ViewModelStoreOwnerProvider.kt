/*
 * Runs the producer on each call and casts its result to ViewModelStoreOwner; a non-owner result
 * throws.
 */
package com.mobile.oneui.presentation.feature.display

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider<T>(private val producer: () -> T): Function0<ViewModelStoreOwner> {
    override fun invoke() = producer() as ViewModelStoreOwner
}
