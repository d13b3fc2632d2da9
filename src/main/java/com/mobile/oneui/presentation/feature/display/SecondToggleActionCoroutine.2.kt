package com.mobile.oneui.presentation.feature.display

import e7.ToggleState
import t7.SettingsUpdate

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
