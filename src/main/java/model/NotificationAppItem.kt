package model

/** One app row on the notification history screen: last time and count of its notifications. */
data class NotificationAppItem(
    val key: String,
    val label: String,
    val time: Long,
    val count: Int,
    val packageName: String,
    val extra: String
)
