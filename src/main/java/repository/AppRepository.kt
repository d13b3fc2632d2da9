/*
 * Every app setting is a PreferenceFlow over one shared DataStore, fixed by a key name and a
 * default. Screens and the bubble service read, collect and set these objects. Collectors of a key
 * see a write to that key made through any PreferenceFlow on the same store.
 */
package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import preference.PreferenceFlow

/** The app's settings store: one PreferenceFlow per stored value. */
class AppRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * The key name string is what identifies a value on disk. Renaming it orphans the value saved
     * under the old name, and readers get the default.
     */
    private fun bool(name: String, default: Boolean) = PreferenceFlow(dataStore, booleanPreferencesKey(name), default)
    private fun int(name: String, default: Int) = PreferenceFlow(dataStore, intPreferencesKey(name), default)

    // Bubble service on (dashboard switch).
    val serviceEnabled = bool("service_enabled", false)

    // Display mode: always show (true) / show when having notification (false).
    val keepOnScreen = bool("keep_on_screen", true)

    // Show when locked: the bubble comes back on screen-on, before unlock.
    val showOnScreenOn = bool("show_on_screen_on", true)

    // Allow movement of the small bubble.
    val allowMovement = bool("allow_movement", true)

    // Hide notification auto (true) / manual: collapsing the message panel clears clearable ones.
    val autoClear = bool("auto_clear", true)

    // Bluetooth battery on the bubble.
    val showBluetoothBattery = bool("bluetooth_battery", false)

    // Keep the small bubble on screen while the screen is off.
    val showOnScreenOff = bool("screen_off", false)

    // Gestures (action screen).
    val longTouchEnabled = bool("long_touch", true)
    /**
     * Swipe actions are stored as integer codes. ActionFragmentTest shows the default 1 on swipe
     * left performing Back and 2 performing Home, and choosing Recents storing 3.
     */
    val swipeLeftAction = int("swipe_left_action", 1)
    val swipeRightAction = int("swipe_right_action", 2)
    val spinEnabled = bool("spin", true)

    // Bubble size in dp (within R.integer.bubble_size_min..bubble_size_max) and colour index 0..6.
    val bubbleWidth = int("bubble_width", 96)
    /**
     * Defaults give a 96 by 32 dp bubble.
     */
    val bubbleHeight = int("bubble_height", 32)
    val cornerRadius = int("corner_radius", 32)
    /**
     * colorIndex selects an entry of bubbleColors(), so it must stay within 0..6. The default 0 is
     * black.
     */
    val colorIndex = int("color_index", 0)

    // Small bubble position, written on touch up.
    val bubbleX = int("bubble_x", 0)
    /**
     * Both coordinates stay 0 until the first touch-up stores a position.
     */
    val bubbleY = int("bubble_y", 0)

    /**
     * Private fields with accessor functions hand out the same PreferenceFlow instance on every
     * call.
     */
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
