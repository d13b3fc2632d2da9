/*
 * Waits four seconds, then runs the callback on the main thread.
 */
package com.mobile.oneui.presentation.worker.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun showNotificationJob(scope: CoroutineScope, callback: () -> Unit) {
    val notActive = !scope.isActive
    // Returns at once if the scope is already cancelled; delay and yield also end the job if it is
    // cancelled while waiting.
    if(notActive) return
    delay(4000)
    yield()
    withContext(Dispatchers.Main) {
        callback()
    }
}
