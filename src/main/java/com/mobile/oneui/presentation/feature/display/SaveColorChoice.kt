package com.mobile.oneui.presentation.feature.display

import model.ToggleState
import model.SettingsUpdate

/**
 * Saving runs first, so if it throws, no update is applied.
 */
suspend fun saveColorChoice(
    fragment: DisplayFragment,
    toggleState: ToggleState
) {
    // Save settings using DataStore
    fragment.displayViewModel.colorIndex.save(toggleState.position)

    // The value just persisted is applied unchanged as the colour index.
    val params = SettingsUpdate.SettingsUpdateParams(colorIndex = toggleState.position)

    // Apply the updated settings
    fragment.settingsUpdater.update(params)
}
