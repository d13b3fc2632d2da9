/*
 * Adapts a PendingIntent to a no-argument function; each invocation sends that intent.
 */
package com.mobile.oneui.presentation.worker.service

import android.app.PendingIntent

private class BlockAppSend(
    private val intent: PendingIntent
) : Function0<Unit> {

    override fun invoke() {
        sendIntent()
    }

    private fun sendIntent() {
        intent.send()
    }
}
