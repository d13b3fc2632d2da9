/*
 * Turns each ToggleState it receives into a coroutine launched through the fragment, which stores
 * the chosen position as the colour index and then applies it.
 */
package com.mobile.oneui.presentation.feature.display

import model.ToggleState

/**
 * Passed around as a (ToggleState) -> Unit callback, so each call starts one saveColorChoice run.
 */
class ColorChoiceLauncher(private val fragment: DisplayFragment): (ToggleState) -> Unit {
    override fun invoke(toggleState: ToggleState) = launchAction(toggleState)

    fun launchAction(toggleState: ToggleState) {
        fragment.launch(action = { saveColorChoice(fragment = fragment, toggleState = toggleState) })
    }
}
