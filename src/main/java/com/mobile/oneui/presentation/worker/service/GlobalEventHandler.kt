package com.mobile.oneui.presentation.worker.service

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT
import util.ScreenActions
import util.ShortcutActions
import utils.UiThread
import logging.AppLog
import model.SettingsUpdate

/**
 * Handles an incoming settings or notification [event].
 *
 * Delegates to specific handlers depending on the event type:
 * - [SettingsUpdate.SettingsUpdateParams]: applies individual setting changes
 *   such as autoClear, enabled state, power connection, keep-on-screen flag,
 *   allow-movement, bubble visuals (size, color, corners), overlays and Bluetooth battery.
 *   Also shows, hides or updates the small bubble depending on the changed state,
 *   and re-registers the screen receiver when requested.
 * - [SettingsUpdate.NotificationUpdate]: forwards the notification event to
 *   [handleNotification].
 *
 * If [event] is another type, it is ignored.
 */

internal fun DIService.handleGlobalEvent(event: SettingsUpdate) {
    AppLog.log("$logTag  handleGlobalEvent  $event")
    when (event) {
        is SettingsUpdate.SettingsUpdateParams -> {
            // Visual changes only set this flag, so the small bubble is redrawn once at the end no
            // matter how many fields changed.
            var needUpdate = false
            event.autoClear?.let {
                autoClear = it
            }
            event.serviceEnabled?.let {
                isServiceEnabled = it
                // Enabling redraws at once; disabling resets state instead of hiding views one by
                // one.
                if (it) updateSmallBubble() else resetState()
            }
            event.powerConnected?.let {
                powerConnected = it
            }
            event.keepOnScreen?.let {
                isKeepOnScreen = it
                // Turning keep-on-screen off hides at once; turning it on is left to the final
                // check, so it shows only if the service is enabled.
                if (!it) hideSmallBubble() else needUpdate = true
            }
            event.allowMovement?.let {
                allowMovement = it
                // allowMovement switches the two touch behaviours in opposite directions: true
                // disables the touch animation and enables moving.
                smallBubble?.supportAnimationWhenTouch = !it
                smallBubble?.supportMove = it
            }
            event.bubbleWidth?.let {
                // Multiplied by screen density into pixels, e.g. 100 × 2.75 = 275 px; bubbleHeight
                // and cornerRadius below do the same.
                bubbleWidth = it * resources.displayMetrics.density
                needUpdate = true
            }

            event.colorIndex?.let {
                colorIndex = it
                needUpdate = true
            }

            event.bubbleHeight?.let {
                bubbleHeight = it * resources.displayMetrics.density
                needUpdate = true
            }

            event.cornerRadius?.let {
                cornerRadius = it * resources.displayMetrics.density
                needUpdate = true
            }

            event.showOverlay?.let {
                showOverlay = it
            }
            event.showBluetoothBattery?.let {
                showBluetoothBattery = it
            }
            event.showOnScreenOn?.let {
                setShowOnScreenOn(it)
            }
            event.showOnScreenOff?.let {
                setShowOnScreenOff(it)
            }

            // Re-registers the screen receiver when requested and currently registered.
            event.recreateReceiver?.let {
                // Only when currently registered, since unregisterReceiver throws for a receiver
                // that is not registered.
                if (it && isReceiverRegistered) {
                    unregisterReceiver(screenReceiver)
                    registerScreenReceiver()
                }
            }

            // With the service disabled or keep-on-screen off, new visuals are stored but not
            // drawn until the next updateSmallBubble.
            if (isServiceEnabled && isKeepOnScreen && needUpdate) {
                updateSmallBubble()
            }
        }

        is SettingsUpdate.NotificationUpdate -> handleNotification(event)

        else -> {}
    }
}


/**
 * Executes a shortcut [action] triggered by the user, on the UI thread.
 *
 * Mapping:
 * - 1 → back, 2 → home, 3 → recent apps, via [performGlobalAction].
 * - 4 → opens the notification panel via [ShortcutActions.openPanel].
 * - 5 → closes the notification panel via [ShortcutActions.closePanel].
 * - 6 → clears all bubbles via [clearAll].
 * - 7 → locks the screen, 8 → takes a screenshot, via [performGlobalAction].
 * - 9 → [ScreenActions.lockScreen].
 * - Any other value is only logged.
 *
 */
internal fun DIService.performShortcut(action: Int) {
    UiThread.post {
        when (action) {
            1 -> performGlobalAction(GLOBAL_ACTION_BACK)
            2 -> performGlobalAction(GLOBAL_ACTION_HOME)
            3 -> performGlobalAction(GLOBAL_ACTION_RECENTS)
            4 -> ShortcutActions.openPanel(this)
            5 -> ShortcutActions.closePanel(this)
            // Shortcut codes are the fixed numbers 1 to 9 listed above; changing them breaks
            // stored shortcut settings that use them.
            6 -> clearAll()
            7 -> performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN)
            8 -> performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT)
            9 -> ScreenActions.lockScreen(this)
            else -> AppLog.log("$logTag  do nothing")
        }
    }
}
