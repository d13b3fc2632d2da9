/*
 * UI and device helpers shared by the service and the screens. They run work on the main thread,
 * load app icons, query the keyguard and screen size, launch the app, show toasts and read the
 * status bar height. runSafely is the common guard: openMainApp sends its activity start through
 * it, so a failure is logged rather than thrown.
 */
package utils

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.mobile.oneui.presentation.worker.service.DIService
import extensions.getAppIcon
import logging.AppLog

/** Runs UI work on the main thread: at once when already there, else posted. */
object UiThread {
    /**
     * The handler is created on first use and is bound to the main looper whatever thread creates
     * it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(action: () -> Unit) {
        // On the main thread the action runs before post returns. From any other thread it runs
        // later, in queue order with other posted work.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else handler.post(action)
    }
}

object AppIconLoader {
    fun load(context: Context, packageName: String): Drawable = context.getAppIcon(packageName)
}

fun isDeviceLocked(context: Context): Boolean =
    (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

/** Opens the app's launcher screen. */
fun openMainApp(context: Context) {
    // A package with no launcher activity gives no intent, and nothing happens.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    // NEW_TASK lets a non-activity context, such as the service, start the activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runSafely { context.startActivity(intent) }
}

/** Runs [action], logging instead of throwing. */
fun runSafely(action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        // Only Exception is caught, so Errors still propagate to the caller.
        AppLog.logError(e, "runSafely")
    }
}

/** Screen width and height in px. */
fun screenSize(context: Context): Pair<Int, Int> {
    val metrics = context.resources.displayMetrics
    return Pair(metrics.widthPixels, metrics.heightPixels)
}

/** The small bubble stays while the screen is off when the screen-off setting is on. */
fun shouldShowOnScreenOff(service: DIService): Boolean = service.showOnScreenOff

fun showToast(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

fun statusBarHeight(context: Context): Int {
    // The platform dimension is looked up by name. An id of 0 means it was not found, and the
    // height is reported as 0.
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
