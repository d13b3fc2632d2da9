/*
 * Tells whether the running Android version can report Bluetooth device battery levels.
 */
package util

import android.os.Build

object DeviceCapabilities {
    /** BluetoothDevice reports a battery level from Android 8.1 (API 27) on. */
    fun supportsBluetoothBattery(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
}
