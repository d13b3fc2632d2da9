/*
 * Turns one notification update into changes to DIService's ongoing and message lists, saves new
 * entries through the notification repository, and then tells the bubble what changed. The list
 * logic sits in a labelled run block inside a coroutine on the service's scope. Each path sets
 * type and leaves the block, and notifyBubbleAction receives that type afterwards. Media transport
 * posts become ongoing items built from the package's active media session. Other ongoing posts
 * become ongoing items, kept behind an active call. The rest become messages at the head of a list
 * capped at 50. An inactive update removes the key instead.
 */
package com.mobile.oneui.presentation.worker.service

import android.app.Notification
import android.media.session.PlaybackState
import androidx.core.graphics.drawable.toBitmap
import utils.AppIconLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NotificationEntity
import model.BubbleItem
import model.SettingsUpdate

fun DIService.handleNotification(notificationModel: SettingsUpdate.Model) {
    // Nothing is processed while the overlay is shown and the screen is on.
    if (isShowOverlay() && isScreenOn()) return
    // If getScope returns null, the update is dropped and the bubble is not notified.
    getScope()?.launch(getMainScope()) {
        // type starts as NONE and keeps that value when no path changes a list.
        var type: NotificationEventType = NotificationEventType.NONE
        val notification = notificationModel.statusBarNotification()
        val notif = notification.notification
        // Missing extras or a missing title read as an empty string, so the emptiness check below
        // sees "" rather than null.
        val title = notif?.extras?.getCharSequence(Notification.EXTRA_TITLE, "")?.toString() ?: ""
        val text = notif?.extras?.getCharSequence(Notification.EXTRA_TEXT, "")?.toString() ?: ""
        // Posts with no title and no text are dropped unless ongoing.
        if (text.isEmpty() && title.isEmpty() && !notification.isOngoing) return@launch

        // every branch below ends by notifying the bubble on the main thread
        run handle@{
            // isActive tells a post from a removal. Each removal path runs before any icon is
            // loaded.
            val active = notificationModel.isActive()
            // Transport items are built from the active media session of the same package.
            if (notification.notification.category == "transport") {

                if (!active) {
                    // remove inactive notification
                    if (getOngoingItems().removeIf { it.key == notification.key }) {
                        // Type stays NONE when no item with this key was tracked.
                        type = NotificationEventType.REMOVE_ONGOING
                    }
                    // return@handle leaves only the run block, so notifyBubbleAction still runs
                    // with whatever type was set.
                    return@handle
                }

                val smallIcon = loadIcon(
                    notification = notification,
                    context = this@handleNotification,
                    packageName = notification.packageName,
                )
                // With no session or no metadata, no item is made and type stays NONE.
                val mediaSession =
                    getActiveMediaSessions().firstOrNull { it.packageName == notification.packageName }
                        ?: return@handle
                mediaSession.metadata ?: return@handle

                // state falls back to -1 when the session has no playback state. That value never
                // equals STATE_PLAYING, so it takes the non-playing branch.
                val ongoingItem = BubbleItem.Ongoing(
                    key = notification.key,
                    iconBitmap = smallIcon,
                    state = mediaSession.playbackState?.state ?: -1,
                    contentIntent = notification.notification.contentIntent,
                    remoteViews = createRemoteViews(notification, this@handleNotification),
                    category = notification.notification.category,
                    packageName = notification.packageName
                )

                // A playing item is removed and re-added at index 0, so it keeps one entry per key
                // and moves to the front. It is persisted only when the key was new.
                if (ongoingItem.state == PlaybackState.STATE_PLAYING) {
                    val removed = getOngoingItems().removeIf { it.key == ongoingItem.key }
                    getOngoingItems().add(0, ongoingItem)
                    // For example, with items [A, B] and B playing again, B is removed and
                    // re-added, giving [B, A] with UPDATE_ONGOING. A new key C gives [C, A, B]
                    // with ADD_ONGOING.
                    if (removed) {
                        type = NotificationEventType.UPDATE_ONGOING
                    } else {
                        // only saved once
                        val notifModel = NotificationEntity(
                            notification.packageName,
                            title.toString(),
                            text.toString(),
                            notification.postTime
                        )

                        getNotificationRepository().insert(notifModel)
                        type = NotificationEventType.ADD_ONGOING
                    }
                } else {
                    // In any other state, a known item is updated in place without moving.
                    val item = getOngoingItems().firstOrNull { it.key == ongoingItem.key }
                    if (item != null) {
                        // Only progress and state are copied. The known item keeps its original
                        // icon, intent and views.
                        item.setProgress(ongoingItem.progress)
                        type = NotificationEventType.UPDATE_ONGOING
                        item.setState(ongoingItem.state)
                    } else {
                        val notifModel = NotificationEntity(
                            notification.packageName,
                            title.toString(),
                            text.toString(),
                            notification.postTime
                        )

                        getNotificationRepository().insert(notifModel)
                        getOngoingItems().add(0, ongoingItem)
                        type = NotificationEventType.ADD_ONGOING
                    }
                }

                return@handle
            }
            // One key may sit in both lists. If both removals hit, the type ends as REMOVE_ONGOING
            // because it is set last.
            if (!active) {
                if (getMsgItems().removeIf { it.key == notification.key }) {
                    type = NotificationEventType.REMOVE_MSG
                }
                if (getOngoingItems().removeIf { it.key == notification.key }) {
                    type = NotificationEventType.REMOVE_ONGOING
                }
                return@handle
            }

            // The app icon is loaded for both ongoing and message items. Ongoing items keep it as
            // a bitmap, messages as a drawable.
            val smallIcon = AppIconLoader.load(
                context = this@handleNotification,
                packageName = notification.packageName,
            )

            // Ongoing is checked before the message path, so an ongoing post never reaches the
            // message list here.
            if (notification.isOngoing) {
                val ongoingItem = BubbleItem.Ongoing(
                    key = notification.key,
                    iconBitmap = smallIcon.toBitmap(),
                    color = notification.notification.color,
                    contentIntent = notification.notification.contentIntent,
                    remoteViews = createRemoteViews(notification, this@handleNotification),
                    category = notification.notification.category,
                    groupKey = notification.groupKey,
                    packageName = notification.packageName
                )
                val item = getOngoingItems().firstOrNull { it.key == ongoingItem.key }
                if (item != null) {
                    type = NotificationEventType.UPDATE_ONGOING
                    // A repeat post of a known ongoing key only refreshes its bitmap. The item
                    // keeps its position and its other fields.
                    item.setBitmap(ongoingItem.bitmap)
                } else {
                    // a new item goes behind an active call
                    val first = getOngoingItems().firstOrNull()
                    // An active call stays first, so a new item goes in at index 1.
                    if (first?.category == Notification.CATEGORY_CALL) {
                        // For example, [call, music] plus a new download gives [call, download,
                        // music]. With an empty list, first is null and the item goes to index 0.
                        getOngoingItems().add(1, ongoingItem)
                    } else {
                        getOngoingItems().add(0, ongoingItem)
                    }
                    val notifModel = NotificationEntity(
                        notification.packageName,
                        title.toString(),
                        text.toString(),
                        notification.postTime
                    )

                    // Saving happens only for a key not yet listed, so repeat posts of an ongoing
                    // item are stored once.
                    getNotificationRepository().insert(notifModel)
                    type = NotificationEventType.ADD_ONGOING
                }

                return@handle
            }

            // Every message post is persisted, including repeats of a known key.
            val notifModel = NotificationEntity(
                notification.packageName,
                title.toString(),
                text.toString(),
                notification.postTime
            )

            getNotificationRepository().insert(notifModel)

            // This item is used only when the key is new. For a known key, only its text is taken.
            val item = BubbleItem.Message(
                key = notification.key,
                originTitle = title.toString(),
                originText = text.toString(),
                drawable = smallIcon,
                contentIntent = notification.notification.contentIntent,
                actions = notification.notification.actions?.map {
                    // Each action is kept together with its title as a String. When actions is
                    // null, the result is an empty list.
                    Pair(it, it.title.toString())
                } ?: emptyList(),
                ongoing = notification.isOngoing,
                category = notification.notification.category,
                groupKey = if (notification.isGroup) notification.groupKey else null,
                remoteViews = createRemoteViews(notification, this@handleNotification),
                picture = extractPicture(notification, this@handleNotification),
                postTime = System.currentTimeMillis(),
                packageName = notification.packageName,
            )

            // Caps the list at 50. The last item is dropped unless the incoming key is already
            // listed, where it is updated or moved to the head without growing the list.
            if (getMsgItems().size >= 50) {
                // For example, with 50 items and a new key, the tail item, which has gone longest
                // without a post, is dropped. That leaves 49, and the add below brings the count
                // back to 50.
                if (getMsgItems().any { it.key == notification.key }) {
                    // do nothing
                } else getMsgItems().removeLast()
            }

            // The lookup runs after trimming, so a key found here was never the one dropped.
            val existedItem = getMsgItems().firstOrNull { it.key == notification.key }
            if (existedItem != null) {
                // For message posts, new text is appended on a new line unless already contained.
                // "hi" then "there" gives "hi\nthere". Other categories replace the text.
                if (!existedItem.text.contains(text) && notification.notification.category == Notification.CATEGORY_MESSAGE) {
                    existedItem.setText("${existedItem.text}\n$text")
                } else {
                    existedItem.setText(text)
                }
                // already on top: update in place, otherwise move it to the top
                if (getMsgItems().first().key == existedItem.key) type =
                    NotificationEventType.UPDATE_MSG
                else {
                    // A known key below the head is moved, not copied, and reported as ADD_MSG.
                    // For example, [A, B, C] with a post for C gives [C, A, B].
                    getMsgItems().removeIf { it.key == notification.key }
                    getMsgItems().add(0, existedItem)
                    type = NotificationEventType.ADD_MSG
                }


            } else {
                // A new key goes to the head, so the list stays newest first.
                getMsgItems().add(0, item)
                type = NotificationEventType.ADD_MSG
            }
        }

        // This runs on Main even when type is NONE.
        withContext(Dispatchers.Main) {
            notifyBubbleAction(type)
        }
    }
}
