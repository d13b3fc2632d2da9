/*
 * Posts a bubble with a Bluetooth device's name and battery level, but only when the stored
 * setting is on and Bluetooth permission is granted; otherwise it returns without posting.
 */
package com.mobile.oneui.presentation.worker.service

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Parcelable
import com.mobile.android.ios.dynamic.island.R
import kotlinx.coroutines.delay
import model.BubbleItem
import util.getBatteryLevel
import util.hasBluetoothPermission

suspend fun bluetoothStateTask(service: DIService, intent: Intent) {
    val enabled = service.dataStoreManager.showBluetoothBattery.get()
    if (!enabled) return
    val hasPermission = hasBluetoothPermission(service)
    logging.AppLog.log("${service.logTag} permission $hasPermission")
    if(!hasPermission) return
    delay(1000)
    val bt = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
    // A missing device or a reported level of 0 falls through to the retry below.
    val firstLevel = bt?.let { getBatteryLevel(it) } ?: 0
    if(firstLevel != 0 ) {
        var name = bt?.name ?: ""
        // A null or blank name is shown as the localized unknown label.
        if(name.isEmpty()) name = service.getString(R.string.unknown)
        val batLvl = bt?.let { getBatteryLevel(it) } ?: 0
        val item = BubbleItem.Instant("", name, batLvl)
        service.postItem(item)
        DIService.refreshBubbleUiFor(service)
        return
    }
    // The retry waits 500 ms more and posts whatever level it reads this time, even 0; it posts
    // nothing if the extra holds no device.
    delay(500)
    val bt2 = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
    bt2?.let {
        var name2 = it.name ?: ""
        if(name2.isEmpty()) name2 = service.getString(R.string.unknown)
        val batLvl2 = getBatteryLevel(it)
        val item = BubbleItem.Instant("", name2, batLvl2)
        service.postItem(item)
        DIService.refreshBubbleUiFor(service)
    }
}
