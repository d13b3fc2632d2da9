package model

/** A stored notification as the screens show it; key is the package the rows are grouped by. */
data class NotificationItem(
    val packageName: String,
    val time: Long,
    val title: String,
    val content: String,
    val key: String
)
