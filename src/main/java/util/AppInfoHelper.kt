package util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import extensions.getAppIcon

/** The app's label, or the package name when the package is not installed. */
fun Context.getAppName(packageName: String): String = try {
    packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
} catch (e: PackageManager.NameNotFoundException) {
    packageName
}

/** Plain-call form of [Context.getAppName]. */
@JvmName("appName")
fun getAppName(context: Context, packageName: String): String = context.getAppName(packageName)

/** Date and time of [time] (epoch millis) in the device's format. */
fun formatTime(context: Context, time: Long): String =
    DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)

object AppInfoHelper {
    fun getLabel(context: Context, packageName: String): String = context.getAppName(packageName)
    fun formatTime(context: Context, time: Long): String = util.formatTime(context, time)
    fun getIcon(context: Context, packageName: String): Drawable = context.getAppIcon(packageName)
}
