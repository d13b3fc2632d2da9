/*
 * Names the change kinds that handleNotification reports. NONE means no list changed.
 */
package com.mobile.oneui.presentation.worker.service

/** What changed in DIService's item lists; DIService.notifyBubbleAction updates the panels for it. */
enum class NotificationEventType {
    NONE, ADD_MSG, UPDATE_MSG, REMOVE_MSG, ADD_ONGOING, UPDATE_ONGOING, REMOVE_ONGOING, ADD_INSTANT
}
