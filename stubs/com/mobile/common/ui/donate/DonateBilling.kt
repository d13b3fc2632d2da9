// Stand-in for the store billing service behind the donate screen (the store cannot be reached here):
// every purchase is answered unpaid. Only a test's own call to setPaidForTest may mark it paid.
package com.mobile.common.ui.donate

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DonateBilling(private val context: Context) {
    private val paidState = MutableStateFlow(false)

    /** Whether the premium purchase is owned. */
    val paid: StateFlow<Boolean> = paidState

    /** Starts a purchase; the stand-in answers unpaid (false). */
    fun purchase(activity: Activity): Boolean = paidState.value

    /** For tests only: what a completed purchase would report. */
    fun setPaidForTest(paid: Boolean) {
        paidState.value = paid
    }
}
