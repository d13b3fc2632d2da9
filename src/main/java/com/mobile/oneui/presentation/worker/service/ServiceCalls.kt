/*
 * Gives the worker files a second way to call DIService. Top-level functions take the service,
 * event or notification as their first argument and forward unchanged to the matching function.
 * Extension properties turn DIService's isX()/setX() pairs into Kotlin properties. Two objects
 * group the global-event and small-bubble calls. Nothing here holds state: every call reads or
 * changes DIService's own state, so the order and thread of calls are left to the callers.
 */
package com.mobile.oneui.presentation.worker.service

import android.content.Context
import android.service.notification.StatusBarNotification
import data.NotificationRepository
import model.BubbleItem
import model.SettingsUpdate
import kotlin.coroutines.CoroutineContext

/*
 * The other forms under which DIService.kt and the worker files call one another: the extensions
 * called with their receiver as first argument, DIService's isX() getters read as properties, the
 * facade objects, and the names the tasks use for DIService members.
 */

internal fun removeBubbleMsgView(service: DIService) = service.removeBubbleMsgView()
internal fun hideOngoing(service: DIService) = service.hideOngoing()
internal fun hideSmallBubble(service: DIService) = service.hideSmallBubble()
internal fun removeBubbleView(service: DIService) = service.removeBubbleView()
internal fun hideTrash(service: DIService) = service.hideTrash()
/**
 * event defaults to null, so a caller may refresh without naming an event; the null is passed on
 * as is. The same holds for updateOngoing and updateBubbleMsg below.
 */
internal fun updateSmallBubble(service: DIService, event: NotificationEventType? = null) = service.updateSmallBubble(event)
internal fun showSmallBubble(service: DIService) = service.showSmallBubble()
internal fun showOngoing(service: DIService) = service.showOngoing()
internal fun showLatestMsg(service: DIService) = service.showLatestMsg()
internal fun addBubbleView(service: DIService) = service.addBubbleView()
internal fun updateOngoing(service: DIService, event: NotificationEventType? = null) = service.updateOngoing(event)
internal fun updateBubbleMsg(service: DIService, event: NotificationEventType? = null) = service.updateBubbleMsg(event)

/**
 * Same checks as the NotificationEventType functions, with the event passed as an argument instead
 * of as the receiver.
 */
internal fun isMsgAddOrUpdate(event: NotificationEventType) = event.isMsgAddOrUpdate()
internal fun isOngoingAddOrUpdate(event: NotificationEventType) = event.isOngoingAddOrUpdate()
internal fun isAddMsg(event: NotificationEventType) = event.isAddMsg()
internal fun isRemoveMsg(event: NotificationEventType) = event.isRemoveMsg()
internal fun isRemoveOngoing(event: NotificationEventType) = event.isRemoveOngoing()

/**
 * Each helper forwards its arguments unchanged to the StatusBarNotification function of the same
 * name.
 */
internal fun loadIcon(notification: StatusBarNotification, context: Context, packageName: String) =
    notification.loadIcon(context, packageName)
internal fun createRemoteViews(notification: StatusBarNotification, context: Context) = notification.createRemoteViews(context)
internal fun extractPicture(notification: StatusBarNotification, context: Context) = notification.extractPicture(context)

/**
 * Inside the accessors, isServiceEnabled() with parentheses resolves to DIService's function and
 * not back to this property, so the getter does not recurse. The same holds for every property
 * below.
 */
internal var DIService.isServiceEnabled: Boolean
    get() = isServiceEnabled()
    set(value) = setServiceEnabled(value)
internal var DIService.isKeepOnScreen: Boolean
    get() = isKeepOnScreen()
    set(value) = setKeepOnScreen(value)
internal var DIService.isSmallExpanded: Boolean
    get() = isSmallExpanded()
    set(value) = setSmallExpanded(value)
/**
 * These have no setter, so the state they report changes only through DIService itself.
 */
internal val DIService.isReceiverRegistered: Boolean get() = isReceiverRegistered()
internal val DIService.isInstanceAlive: Boolean get() = isInstanceAlive()
internal val DIService.isPortrait: Boolean get() = isPortrait()
internal val DIService.isIdle: Boolean get() = isIdle()
internal val DIService.isBubbleOnLeft: Boolean get() = isBubbleOnLeft()

internal var DIService.isSmallBubbleAdded: Boolean
    get() = isSmallBubbleAdded()
    set(value) = setSmallBubbleAdded(value)

internal fun DIService.cancelUpdateJob() = cancelScheduledUpdate()
internal fun DIService.isScreenOn(): Boolean = !isScreenOff()
/**
 * Returns DIService's own scope, so jobs launched in it end when that scope is cancelled.
 */
internal fun DIService.getScope() = scope
/** Notification handling runs in order on the service's own thread. */
internal fun DIService.getMainScope(): CoroutineContext = getSingleThreadDispatcher()
internal fun DIService.getNotificationRepository(): NotificationRepository = notificationRepository

/** A system event's item: shown on the small bubble by the refresh that follows. */
internal fun DIService.postItem(item: BubbleItem.Instant) = setActiveItem(item)

/** Reloads the settings and rebuilds the views (SettingsUpdater.refresh). */
suspend fun DIService.reloadConfig() = loadConfigTask(this)

/**
 * Holds no state; the event and the shortcut action reach DIService unchanged.
 */
object GlobalEventHandler {
    fun handleGlobalEvent(service: DIService, event: SettingsUpdate) = service.handleGlobalEvent(event)
    fun performShortcut(service: DIService, action: Int) = service.performShortcut(action)
}

object SmallBubbleController {
    /**
     * Passes no event argument, so whatever default updateSmallBubble declares applies.
     */
    fun updateSmallBubble(service: DIService) = service.updateSmallBubble()
    fun hideSmallBubble(service: DIService) = service.hideSmallBubble()
    fun toggleRotation(service: DIService) = service.toggleRotation()
}
