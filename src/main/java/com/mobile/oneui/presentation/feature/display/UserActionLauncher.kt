package com.mobile.oneui.presentation.feature.display

import model.ToggleState

/**
 * Passed around as a (ToggleState) -> Unit callback, so each call starts one UserActionCoroutine
 * run.
 */
class UserActionLauncher(private val fragment: DisplayFragment): (ToggleState) -> Unit {
    override fun invoke(toggleState: ToggleState) = launchAction(toggleState)

    fun launchAction(toggleState: ToggleState) {
        fragment.launch(action = { UserActionCoroutine(fragment = fragment, toggleState = toggleState) })
    }
}
