package com.mobile.oneui.presentation.feature.display

import model.ToggleState
import settings.SettingsUpdate

internal class ToggleActionListener(
    private val fragment: DisplayFragment
) : Function1<ToggleState, Unit> {
    override fun invoke(state: ToggleState) {
        fragment.runSuspend {
            // Index 0 means enabled; the value is saved to the view model before settingsUpdater
            // is told.
            val isEnabled = state.selectedIndex == 0
            fragment.displayViewModel.limitStatusBarNotificationApps().save(isEnabled)
            fragment.settingsUpdater.update(
                SettingsUpdate.SettingsUpdateParams(limitStatusBarNotificationApps = state.selectedIndex == 0)
            )
        }
    }
}
