/*
 * Decides whether Bluetooth connect calls may be made. On releases before Android 12 the answer is
 * always yes; otherwise it depends on the BLUETOOTH_CONNECT grant.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object BluetoothPermissions {
    /** BLUETOOTH_CONNECT is a runtime permission from Android 12; before that it is implied. */
    fun hasConnectPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
            PackageManager.PERMISSION_GRANTED
}
