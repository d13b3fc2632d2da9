/*
 * Context helpers for app icons, the accessibility settings screen, the bubble service's enabled
 * state, debug logging and the store page. Each helper stands alone, and none keeps state.
 */
package extensions

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.mobile.oneui.presentation.worker.service.DIService

/** The app's icon, or the system's default icon when the package is not installed. */
fun Context.getAppIcon(packageName: String): Drawable = try {
    packageManager.getApplicationIcon(packageName)
} catch (e: Exception) {
    packageManager.defaultActivityIcon
}

/** The system's accessibility settings screen. */
fun Context.getSettingsIntent(): Intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)

/** Whether the bubble service (DIService) is among the enabled accessibility services. */
fun Context.isAccessibilityServiceEnabled(): Boolean {
    val own = ComponentName(this, DIService::class.java)
    val enabled = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
    // The setting lists flattened component names separated by ':'. Each entry is parsed and
    // compared with DIService's component: for "a/.A:b/.B" two names are checked, and a match on
    // either returns true. An entry that cannot be parsed gives null and never matches; a null
    // setting returns false above.
    return enabled.split(':').any { ComponentName.unflattenFromString(it) == own }
}

fun logAction(action: String) {
    Log.d("Action", action)
}

/** Opens the store page of [packageName] in the market app. */
fun Context.openStoreListing(packageName: String) {
    // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the store page. If no
    // app handles market: URIs, startActivity throws ActivityNotFoundException.
    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(market)
}
