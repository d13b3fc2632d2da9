/*
 * Posts a "HEADSET" bubble saying whether a wired headset was plugged or unplugged, based on the
 * intent's integer "state" extra.
 */
package com.mobile.oneui.presentation.worker.service

import android.content.Intent
import com.mobile.android.ios.dynamic.island.R
import model.BubbleItem

fun headsetStateTask(intent: Intent, service: DIService) {
    val state = intent.getIntExtra("state", -1)
    // A missing extra reads as -1, so nothing is posted; 1 means plugged, and any other
    // non-negative value means unplugged.
    if (state >= 0) {
        val headset = service.getString(R.string.headset)
        val pluggedState = if (state == 1) " ${service.getString(R.string.plugged)}" else " ${service.getString(R.string.unplugged)}"
        val message = headset + pluggedState

        val item = BubbleItem.Instant("HEADSET", message, state)
        service.postItem(item)
        DIService.refreshBubbleUiFor(service)
    }
}
