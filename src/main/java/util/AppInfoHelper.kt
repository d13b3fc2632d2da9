/*
 * Builds display text for the notification lists. It gives an installed app's label, falling back
 * to the package name when there is none, and a date-and-time string formatted for the device
 * locale.
 */
package util

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateUtils

/** The app's label, or the package name when the package is not installed. */
fun Context.getAppName(packageName: String): String = try {
    // Flags 0 request only the basic ApplicationInfo, which is all the label lookup needs.
    packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
} catch (e: PackageManager.NameNotFoundException) {
    packageName
}

/** Date and time of [time] (epoch millis) in the device's format. */
fun formatTime(context: Context, time: Long): String =
    DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
