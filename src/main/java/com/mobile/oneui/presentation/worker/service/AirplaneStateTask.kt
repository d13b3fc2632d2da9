/*
 * Posts an "AIRPLANE" bubble after a one-second wait, built from the intent's boolean "state"
 * extra, then refreshes the service's bubble UI.
 */
package com.mobile.oneui.presentation.worker.service

import android.content.Intent
import com.mobile.android.ios.dynamic.island.R
import kotlinx.coroutines.delay
import model.BubbleItem

suspend fun airplaneStateTask(intent: Intent, service: DIService) {
    delay(1000)
    val state = intent.getBooleanExtra("state", false)
    // A missing extra reads as false, which gives value 0 and the off text.
    val value = if(state) 1 else 0
    val airplane = service.getString(R.string.airplane)
    val message = if (state) {
        "$airplane ${service.getString(R.string.airplan_on)}"
    } else {
        "$airplane ${service.getString(R.string.airplan_off)}"
    }
    val item = BubbleItem.Instant("AIRPLANE", message, value)
    service.postItem(item)
    DIService.refreshBubbleUiFor(service)
}
