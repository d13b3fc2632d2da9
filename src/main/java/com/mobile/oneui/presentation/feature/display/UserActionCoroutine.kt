package com.mobile.oneui.presentation.feature.display

import model.ToggleState
import settings.SettingsUpdate

suspend fun UserActionCoroutine(
    fragment: DisplayFragment,
    toggleState: ToggleState
) {
    // Save settings using DataStore
    fragment.viewModel.timeout.save(toggleState.value)

    // The value just persisted is applied unchanged as the timeout.
    val params = SettingsUpdate.Params(timeout = toggleState.value)

    // Apply the updated settings
    fragment.settingsUpdater.update(params)
}
