package model

import android.service.notification.StatusBarNotification

/** Events sent to the running bubble service (DIService.handleGlobalEvent). */
sealed class SettingsUpdate {

    /** Changed settings; null fields are left as they are. Sizes are in dp. */
    data class SettingsUpdateParams(
        val accessibilityEnabled: Boolean? = null,
        val expandOnTap: Boolean? = null,
        val serviceEnabled: Boolean? = accessibilityEnabled,
        val powerConnected: Boolean? = null,
        val keepOnScreen: Boolean? = null,
        val hideOnLock: Boolean? = null,
        val showOverlay: Boolean? = null,
        val vibrateEnabled: Boolean? = null,
        val recreateReceiver: Boolean? = null,
        val showOnScreenOn: Boolean? = null,
        val extraOptionEnabled: Boolean? = null,
        val bubbleWidth: Int? = null,
        val bubbleHeight: Int? = null,
        val cornerRadius: Int? = null,
        val colorIndex: Int? = null,
    ) : SettingsUpdate()

    /** A notification posted (active) or removed (not active). */
    open class Model(
        private val notification: StatusBarNotification,
        private val active: Boolean
    ) : SettingsUpdate() {
        fun statusBarNotification(): StatusBarNotification = notification
        fun isActive(): Boolean = active
        override fun toString() = "${javaClass.simpleName}(${notification.key}, active=$active)"
    }

    class NotificationUpdate(notification: StatusBarNotification, active: Boolean) : Model(notification, active)
}
