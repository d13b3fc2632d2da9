/*
 * Writes debug and error messages under one fixed log tag.
 */
package logging

import android.util.Log

/** The app's log. */
object AppLog {
    private const val TAG = "DynamicIsland"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun logError(t: Throwable, msg: String) {
        Log.e(TAG, msg, t)
    }
}
