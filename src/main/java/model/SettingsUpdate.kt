/*
 * Two kinds of event for DIService: a partial settings change, and a notification that was posted
 * or removed. Receivers apply only the non-null fields of SettingsUpdateParams. They read Model's
 * notification and flag through accessor functions.
 */
package model

import android.service.notification.StatusBarNotification

/** Events sent to the running bubble service (DIService.handleGlobalEvent). */
sealed class SettingsUpdate {

    /** Changed settings; null fields are left as they are. Sizes are in dp. */
    data class SettingsUpdateParams(
        val autoClear: Boolean? = null,
        val serviceEnabled: Boolean? = null,
        val powerConnected: Boolean? = null,
        val keepOnScreen: Boolean? = null,
        val allowMovement: Boolean? = null,
        val showOverlay: Boolean? = null,
        val showBluetoothBattery: Boolean? = null,
        val recreateReceiver: Boolean? = null,
        val showOnScreenOn: Boolean? = null,
        val showOnScreenOff: Boolean? = null,
        val bubbleWidth: Int? = null,
        val bubbleHeight: Int? = null,
        val cornerRadius: Int? = null,
        val colorIndex: Int? = null,
        /** Not applied by the service: DINotificationService reads the stored value. */
        val notificationsEnabled: Boolean? = null,
    ) : SettingsUpdate()

    /** A notification posted (active) or removed (not active). */
    open class Model(
        private val notification: StatusBarNotification,
        private val active: Boolean
    ) : SettingsUpdate() {
        fun statusBarNotification(): StatusBarNotification = notification
        fun isActive(): Boolean = active
        /**
         * Prints the class name, key and flag, for example NotificationUpdate(<key>, active=true),
         * since the class name comes from javaClass.
         */
        override fun toString() = "${javaClass.simpleName}(${notification.key}, active=$active)"
    }

    /**
     * Adds nothing to Model; it gives the event its own class name for type checks and for
     * toString.
     */
    class NotificationUpdate(notification: StatusBarNotification, active: Boolean) : Model(notification, active)
}
