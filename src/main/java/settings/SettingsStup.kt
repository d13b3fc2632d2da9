package settings

import model.SettingsUpdate as Update

/** Display screen's names: movement, width, height, corner (dp). */
object SettingsStup {
    fun SettingsUpdateParams(
        showThumbnails: Boolean? = null,
        textSize: Int? = null,
        column: Int? = null,
        brightness: Int? = null,
    ) = Update.SettingsUpdateParams(
        hideOnLock = showThumbnails,
        bubbleWidth = textSize,
        bubbleHeight = column,
        cornerRadius = brightness,
    )
}
