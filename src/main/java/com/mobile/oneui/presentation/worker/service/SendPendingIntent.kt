/*
 * Adapts a PendingIntent to a no-argument function; each invocation calls send on it.
 */
package com.mobile.oneui.presentation.worker.service

import android.app.PendingIntent

private class SendPendingIntent(
    private val intent: PendingIntent
) : Function0<Unit> {

    override fun invoke() {
        sendIntent()
    }

    private fun sendIntent() {
        intent.send()
    }
}
