package entity

import model.SettingsUpdate as Update

/**
 * Notification screen's names. isNotificationService is only stored: DINotificationService reads
 * the stored value for each notification.
 */
object SettingsEvent {
    fun SettingsUpdate(
        vibrateBluetooth: Boolean? = null,
        isNotificationService: Boolean? = null,
        deletableNotification: Boolean? = null,
        ledEnabled: Boolean? = null,
    ) = Update.SettingsUpdateParams(
        vibrateEnabled = vibrateBluetooth,
        expandOnTap = deletableNotification,
        extraOptionEnabled = ledEnabled,
    )
}
