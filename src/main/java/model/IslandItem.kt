package model

/** The system-event tasks' name for the instant item. */
object IslandItem {
    fun SettingsUpdate(type: String, message: String, value: Int) = BubbleItem.Instant(type, message, value)
}
