package com.mobile.oneui.presentation.feature.display

import selection.ToggleState
import settings.SettingsUpdate

internal class SecondToggleActionCoroutine(
    private val fragment: DisplayFragment,
    private val state: ToggleState
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Same mapping as ToggleActionListener: index 0 enables, and the save runs before the
        // settings update.
        val isEnabled = state.selectedIndex == 0
        fragment.displayViewModel.hideNotchForNotificationsWhenLocked().save(isEnabled)
        fragment.settingsUpdater.update(
            SettingsUpdate.SettingsUpdateParams(hideNotchForNotificationsWhenLocked = state.selectedIndex == 0)
        )
    }
}
