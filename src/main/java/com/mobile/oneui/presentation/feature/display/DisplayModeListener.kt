/*
 * Handles a keep-on-screen toggle by running a suspend block through the fragment that stores the
 * choice in displayViewModel.keepOnScreen and forwards it to settingsUpdater.
 */
package com.mobile.oneui.presentation.feature.display

import model.ToggleState
import model.SettingsUpdate

internal class DisplayModeListener(
    private val fragment: DisplayFragment
) : Function1<ToggleState, Unit> {
    override fun invoke(state: ToggleState) {
        fragment.runSuspend {
            // Index 0 means enabled; the value is saved to the view model before settingsUpdater
            // is told.
            val isEnabled = state.position == 0
            fragment.displayViewModel.keepOnScreen.save(isEnabled)
            // The argument repeats the comparison used for isEnabled, so the stored value and the
            // update always agree; position 1 gives false to both.
            fragment.settingsUpdater.update(
                SettingsUpdate.SettingsUpdateParams(keepOnScreen = state.position == 0)
            )
        }
    }
}
