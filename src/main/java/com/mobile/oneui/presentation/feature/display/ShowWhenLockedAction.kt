/*
 * A parameterless suspend action bound to one ToggleState; each call stores the show-on-screen
 * choice and then pushes it to settingsUpdater.
 */
package com.mobile.oneui.presentation.feature.display

import model.ToggleState
import model.SettingsUpdate

internal class ShowWhenLockedAction(
    private val fragment: DisplayFragment,
    private val state: ToggleState
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Same mapping as DisplayModeListener: index 0 enables, and the save runs before the
        // settings update.
        val isEnabled = state.position == 0
        fragment.displayViewModel.showOnScreenOn.save(isEnabled)
        // This repeats the isEnabled comparison, so the store and the update always agree;
        // position 2 gives false in both.
        fragment.settingsUpdater.update(
            SettingsUpdate.SettingsUpdateParams(showOnScreenOn = state.position == 0)
        )
    }
}
