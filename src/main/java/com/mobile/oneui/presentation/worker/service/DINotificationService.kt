/*
 * Receives notification posts and removals from the platform and forwards each one to the running
 * DIService as a NotificationUpdate: true for a post, false for a removal. The base class fills
 * its repositories before this onCreate body runs. The companion's instance exposes the live
 * listener.
 */
package com.mobile.oneui.presentation.worker.service

import android.service.notification.StatusBarNotification
import data.ExceptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.SettingsUpdate
import repository.AppRepository
import util.recordTimedItem

/**
 * The notification listener. A posted notification that passes shouldShowNotification, whose
 * package is not blocked and while the notifications setting is on, goes to the running DIService;
 * a removal always does. cancelNotification(key) / cancelNotifications(keys) are the platform's.
 */
class DINotificationService : GeneratedNotificationService() {
    lateinit var exceptionRepository: ExceptionRepository
    lateinit var dataStoreManager: AppRepository
    /**
     * SupervisorJob keeps one failed launch from cancelling the rest, and Main runs every check
     * and forward on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        // The field is cleared only while it is still this object, so a newer listener's
        // registration survives an older one's teardown.
        if (instance === this) instance = null
        // Cancelling stops any launch that is still waiting to run or is suspended.
        scope.cancel()
        super.onDestroy()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        val notification = sbn ?: return
        scope.launch {
            if (!notification.shouldShowNotification()) return@launch
            if (exceptionRepository.isBlocked(notification.packageName)) return@launch
            if (!dataStoreManager.notificationsEnabled().get()) return@launch
            recordTimedItem(notification.key)
            // With no running DIService, getInstance returns null and the update is dropped.
            DIService.getInstance()?.handleGlobalEvent(SettingsUpdate.NotificationUpdate(notification, true))
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        val notification = sbn ?: return
        scope.launch {
            DIService.getInstance()?.handleGlobalEvent(SettingsUpdate.NotificationUpdate(notification, false))
        }
    }

    companion object {
        internal var instance: DINotificationService? = null

        fun getInstance(): DINotificationService? = instance
    }
}
