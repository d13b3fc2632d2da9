/*
 * Reads the current battery capacity from BatteryManager, logs it, and posts it with the charging
 * label as a bubble before refreshing the UI.
 */
package com.mobile.oneui.presentation.worker.service

import android.content.Context
import android.os.BatteryManager
import com.mobile.android.ios.dynamic.island.R
import model.BubbleItem

fun batteryLevelTask(context: Context, service: DIService) {
    val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    val batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    logging.AppLog.log("${service.logTag} batLevel $batLevel")
    val charging = service.getString(R.string.charging)

    // The capacity percentage is passed as the bubble's numeric value.
    val item = BubbleItem.Instant("", charging, batLevel)
    service.postItem(item)
    DIService.refreshBubbleUiFor(service)
}
