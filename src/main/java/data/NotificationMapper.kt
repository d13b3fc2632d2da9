package data

import model.NotificationEntity
import model.NotificationItem

/** Maps a stored row to the item the screens show; missing texts become "". */
object NotificationMapper {
    fun toItem(entity: NotificationEntity): NotificationItem {
        val packageName = entity.pkName ?: ""
        return NotificationItem(
            packageName = packageName,
            time = entity.time,
            title = entity.title ?: "",
            content = entity.text ?: "",
            key = packageName
        )
    }
}

fun NotificationEntity.toNotificationItem(): NotificationItem = NotificationMapper.toItem(this)
