/*
 * Posts a "WIFI" bubble after a one-second wait, labelling the intent's wifi_state as connected or
 * disconnected, then refreshes the bubble UI.
 */
package com.mobile.oneui.presentation.worker.service

import android.content.Intent
import android.net.wifi.WifiManager
import com.mobile.android.ios.dynamic.island.R
import kotlinx.coroutines.delay
import model.BubbleItem

suspend fun wifiStateTask(intent: Intent, service: DIService) {
    delay(1000)
    val state = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN)
    val wifi = service.getString(R.string.wifi)
    // Only the disabling, disabled and unknown states read as disconnected, and a missing extra
    // also gives unknown; the enabling and enabled states both show connected.
    val message = when (state) {
        WifiManager.WIFI_STATE_DISABLING,
        WifiManager.WIFI_STATE_DISABLED,
        WifiManager.WIFI_STATE_UNKNOWN -> "$wifi ${service.getString(R.string.disconnected)}"
        else -> "$wifi ${service.getString(R.string.connected)}"
    }

    val item = BubbleItem.Instant("WIFI", message, state)
    service.postItem(item)
    DIService.refreshBubbleUiFor(service)
}
