/*
 * Helpers over a StatusBarNotification that rebuild its RemoteViews, pull out its picture and
 * icon, and decide whether it should be shown. Several of them catch exceptions and return null
 * rather than throwing.
 */
package com.mobile.oneui.presentation.worker.service

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.service.notification.StatusBarNotification
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import extensions.getAppIcon
import util.latestTimedItem

/**
 * Tries the expanded view, then the heads-up view, then the content view; any exception from
 * rebuilding the builder yields null.
 */
fun StatusBarNotification.createRemoteViews(context: Context): RemoteViews? {
    return try {
        createBigRemoteViews(context)
            ?: createHeadsUpRemoteViews(context)
            ?: createContentRemoteViews(context)
    } catch (e: Exception) {
        null
    }
}

fun StatusBarNotification.createBigRemoteViews(context: Context): RemoteViews? {
    return Notification.Builder.recoverBuilder(context, notification).createBigContentView()
}

fun StatusBarNotification.extractPicture(context: Context): Bitmap? {
    return try {
        // A missing extra, or one that is not a Bitmap, gives null through the safe cast.
        notification.extras.get(Notification.EXTRA_PICTURE) as? Bitmap
    } catch (e: Exception) {
        null
    }
}

fun StatusBarNotification.createContentRemoteViews(context: Context): RemoteViews? {
    return Notification.Builder.recoverBuilder(context, notification).createContentView()
}

fun StatusBarNotification.createHeadsUpRemoteViews(context: Context): RemoteViews? {
    return Notification.Builder.recoverBuilder(context, notification).createHeadsUpContentView()
}

fun StatusBarNotification.loadIcon(context: Context, packageName: String): Bitmap? {
    return try {
        // The large icon wins over the small icon; the app icon is used only if loading throws,
        // not when both icons are simply null.
        notification?.getLargeIcon()?.loadDrawable(context)?.toBitmap()
            ?: notification?.smallIcon?.loadDrawable(context)?.toBitmap()
    } catch (ex: Exception) {
        try {
            context.getAppIcon(packageName).toBitmap()
        } catch (ex: Exception) {
            null
        }
    }
}

fun StatusBarNotification.isMessagingApp(): Boolean {
    return packageName == "org.telegram.messenger"
            || packageName == "com.skype.raider"
            || packageName == "com.whatsapp"
}

fun StatusBarNotification.shouldShowNotification(): Boolean {
    // Rejects notifications with an empty key or the "sys" category.
    if (key.isEmpty() || notification.category == "sys") return false
    // Non-ongoing notifications from the listed messaging packages are dropped when they carry no
    // actions.
    if (!isOngoing && (notification?.actions.isNullOrEmpty() || notification == null) && isMessagingApp()) return false
    if (packageName == "com.whatsapp") {
        // Drop WhatsApp notifications arriving within 500 ms of the latest timed item
        val messageInstantly = latestTimedItem()?.let { item ->
            item.timestamp >= (System.currentTimeMillis() - 500)
        }
        if (messageInstantly == true) return false
    }
    return true
}
