package settings

import model.SettingsUpdate as Update

/** Display screen helpers' names: show when locked, display mode, colour. */
object SettingsUpdate {
    fun SettingsUpdateParams(
        hideNotchForNotificationsWhenLocked: Boolean? = null,
        limitStatusBarNotificationApps: Boolean? = null,
    ) = Update.SettingsUpdateParams(
        showOnScreenOn = hideNotchForNotificationsWhenLocked,
        keepOnScreen = limitStatusBarNotificationApps,
    )

    /** Both values are the stored colour index (DisplayViewModel.timeout). */
    fun Params(fontScale: Float? = null, timeout: Int? = null) = Update.SettingsUpdateParams(
        colorIndex = timeout ?: fontScale?.toInt(),
    )
}
