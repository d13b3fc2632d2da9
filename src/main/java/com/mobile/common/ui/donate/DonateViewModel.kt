/*
 * Passes billing's paid state and its purchase call straight through to the donate screen, adding
 * no state of its own.
 */
package com.mobile.common.ui.donate

import android.app.Activity
import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

class DonateViewModel(
    private val billing: DonateBilling,
    io: CoroutineDispatcher
) : BaseViewModel(io) {

    val paid: StateFlow<Boolean> = billing.paid

    /** True when the purchase went through. */
    fun purchase(activity: Activity): Boolean = billing.purchase(activity)
}
