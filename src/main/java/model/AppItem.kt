package model

/** One notification of an app on the detail screen. */
data class AppItem(
    val packageName: String,
    val appName: String,
    val time: Long,
    val count: Int,
    val title: String,
    val content: String
)
