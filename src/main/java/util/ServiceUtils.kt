/*
 * Device helpers for the bubble service. They cover screen power state, shade and lock actions
 * that do nothing unless the context is an AccessibilityService, a reflective Bluetooth battery
 * read, and one process-wide slot recording the last notification key handed to the bubble along
 * with its wall-clock time.
 */
package util

import android.accessibilityservice.AccessibilityService
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import android.os.PowerManager
import permission.BluetoothPermissions

object PowerState {
    /**
     * isInteractive is true while the screen is on, even when the device is still locked.
     */
    fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}

/** Notification shade shortcuts; they need the accessibility service as context. */
object ShortcutActions {
    fun openPanel(context: Context) {
        (context as? AccessibilityService)?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
    }

    fun closePanel(context: Context) {
        val service = context as? AccessibilityService ?: return
        // API 31 added the dismiss-shade global action. Earlier releases get GLOBAL_ACTION_BACK
        // instead.
        if (Build.VERSION.SDK_INT >= 31) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE)
        } else {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
        }
    }
}

object ScreenActions {
    fun lockScreen(context: Context) {
        (context as? AccessibilityService)?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
    }
}

/** The device's battery level in percent (BluetoothDevice.getBatteryLevel, a hidden API); 0 when unknown. */
fun getBatteryLevel(device: BluetoothDevice): Int = try {
    // The method is looked up by name at runtime. A missing method, a failed invoke or a non-Int
    // result all land in the catch and give 0.
    val level = device.javaClass.getMethod("getBatteryLevel").invoke(device) as Int
    // A negative level becomes 0, so an unknown level reads the same as an empty battery.
    if (level < 0) 0 else level
} catch (e: Exception) {
    0
}

fun hasBluetoothPermission(context: Context): Boolean = BluetoothPermissions.hasConnectPermission(context)

/** A notification handed to the bubble, with the time it was handed. */
class TimedItem(val key: String, val timestamp: Long)

/**
 * A single slot for the whole process. It is null until the first recordTimedItem, and each later
 * call replaces it.
 */
private var latest: TimedItem? = null

fun latestTimedItem(): TimedItem? = latest

fun recordTimedItem(key: String) {
    latest = TimedItem(key, System.currentTimeMillis())
}
