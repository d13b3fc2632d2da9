package com.mobile.oneui.presentation.feature.display

import model.ToggleState
import settings.SettingsUpdate

internal class SecondToggleAction(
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

/**
 * Saving runs first, so if it throws, no update is applied.
 */
suspend fun SecondToggleActionCoroutine(
    fragment: DisplayFragment,
    toggleState: ToggleState
) {
    // Save settings using DataStore
    fragment.viewModel.timeout.save(toggleState.value)

    // The same stored value is applied here as a Float font scale.
    val params = SettingsUpdate.Params(fontScale = toggleState.value.toFloat())

    // Apply the updated settings
    fragment.settingsUpdater.update(params)
}
