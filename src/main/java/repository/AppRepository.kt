package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import preference.PreferenceFlow

/**
 * The app's settings store. The screens and the bubble service read some settings under
 * different names; those names share one key here (each group below is one stored value).
 */
class AppRepository(private val dataStore: DataStore<Preferences>) {

    private fun bool(name: String, default: Boolean) = PreferenceFlow(dataStore, booleanPreferencesKey(name), default)
    private fun int(name: String, default: Int) = PreferenceFlow(dataStore, intPreferencesKey(name), default)

    // Bubble service on (dashboard switch).
    val serviceEnabled = bool("service_enabled", false)
    fun todayFlow() = serviceEnabled

    // Display mode: always show (true) / show when having notification (false).
    val keepOnScreen = bool("keep_on_screen", true)
    val showAnimations get() = keepOnScreen
    fun limitStatusBarNotificationApps() = keepOnScreen

    // Show when locked: the bubble comes back on screen-on, before unlock.
    val showOnScreenOn = bool("show_on_screen_on", true)
    val darkTheme get() = showOnScreenOn
    fun hideNotchForNotificationsWhenLocked() = showOnScreenOn

    // Allow movement of the small bubble.
    val hideOnLock = bool("allow_movement", true)
    val showThumbnails get() = hideOnLock

    // Hide notification auto (true) / manual: collapsing the message panel clears clearable ones.
    val expandOnTap = bool("auto_clear", true)
    fun soundEnabled() = expandOnTap

    // Bluetooth battery on the bubble.
    val vibrateEnabled = bool("bluetooth_battery", false)
    fun bluetoothEnabled() = vibrateEnabled
    fun vibrationEnabled() = vibrateEnabled

    // Keep the small bubble on screen while the screen is off.
    val extraOptionEnabled = bool("screen_off", false)
    fun ledEnabled() = extraOptionEnabled

    // Gestures (action screen: darkMode, fontSize, pageLimit, sound in that order).
    val longTouchEnabled = bool("long_touch", true)
    fun darkModeFlow() = longTouchEnabled
    val swipeLeftAction = int("swipe_left_action", 1)
    fun fontSizeFlow() = swipeLeftAction
    val swipeRightAction = int("swipe_right_action", 2)
    fun pageLimitFlow() = swipeRightAction
    val spinEnabled = bool("spin", true)
    fun soundFlow() = spinEnabled

    // Bubble size in dp (within R.integer.bubble_size_min..bubble_size_max) and colour index 0..6.
    val bubbleWidth = int("bubble_width", 96)
    val fontSize get() = bubbleWidth
    val bubbleHeight = int("bubble_height", 32)
    val columnCount get() = bubbleHeight
    val cornerRadius = int("corner_radius", 32)
    val brightness get() = cornerRadius
    val colorIndex = int("color_index", 0)
    val timeout get() = colorIndex

    // Small bubble position, written on touch up.
    val bubbleX = int("bubble_x", 0)
    val windowXPref get() = bubbleX
    val bubbleY = int("bubble_y", 0)
    val windowYPref get() = bubbleY

    private val notificationsEnabled = bool("notifications_enabled", true)
    fun notificationsEnabled() = notificationsEnabled
    val systemEventsEnabled = bool("system_events", true)
    val showOverlay = bool("show_overlay", false)
    val skipBlockDialog = bool("skip_block_dialog", false)
    private val unread = bool("unread", false)
    fun unreadFlow() = unread
    private val count = int("count", 0)
    fun countFlow() = count
    private val notify = bool("notify", false)
    fun notifyFlow() = notify
    private val badge = bool("badge", false)
    fun badgeEnabled() = badge
    // Set only by a purchase.
    private val premium = bool("premium", false)
    fun isPremium() = premium
}
