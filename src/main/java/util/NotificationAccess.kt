/*
 * Checks and requests notification-listener access. The check looks for this app's package among
 * the enabled listeners, and the intent builder picks the system settings screen to open.
 */
package util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/** Notification-listener access of this app, as the system's enabled-listener setting says. */
object NotificationAccess {
    /**
     * The check is package-wide: any enabled listener from this package counts, not one particular
     * service class.
     */
    fun isEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /** The system screen where the user grants listener access to [serviceClassName]. */
    fun buildListenerIntent(context: Context, serviceClassName: String): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 the detail screen can be aimed at one component, passed as its
            // flattened package/class string. Older releases open the general list instead.
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS).putExtra(
                Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                ComponentName(context.packageName, serviceClassName).flattenToString()
            )
        } else {
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        }
}
