/*
 * Converts a stored row into a screen item; a null package, title or text becomes "", and the
 * package name is also used as the key.
 */
package data

import model.NotificationEntity
import model.NotificationItem

/** Maps a stored row to the item the screens show; missing texts become "". */
fun NotificationEntity.toNotificationItem(): NotificationItem {
    val packageName = pkName ?: ""
    return NotificationItem(
        packageName = packageName,
        time = time,
        title = title ?: "",
        content = text ?: "",
        key = packageName
    )
}
