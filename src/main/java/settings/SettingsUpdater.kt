/*
 * Separates the settings screens from the bubble service. A screen either pushes one change or
 * asks for a full reload.
 */
package settings

import model.SettingsUpdate as Update

/** Sends settings changes from the screens to the running bubble service. */
interface SettingsUpdater {
    suspend fun update(params: Update)

    /** Makes the running service reload its settings from the store. */
    fun refresh()
}
