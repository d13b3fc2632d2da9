/*
 * Removes the message item at a fixed index and cancels its notification.
 */
package com.mobile.oneui.presentation.worker.service

private class DismissNotification(
    private val service: DIService,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        dismissItem()
    }

    private fun dismissItem() {
        // Fetched before removeAt, which would shift the next item into this index.
        val item = service.msgItems[index]
        service.msgItems.removeAt(index)
        // With no notification service instance, nothing is cancelled, but the item stays removed.
        DINotificationService.instance?.cancelNotification(item.key())
    }
}
