package com.mobile.oneui.presentation.worker.service

import android.view.Gravity
import com.mobile.android.ios.dynamic.island.R
import util.PowerState
import utils.screenSize
import utils.UiThread
import kotlin.math.roundToInt
import logging.AppLog
import theme.bubbleColors

/**
 * Whether a new-notification animation should be shown: [event] is an added message
 * (see [isAddMsg]) or `ADD_INSTANT`, and the screen is currently off.
 */
internal fun DIService.shouldAnimate(event: NotificationEventType?): Boolean {
    // A null event never animates, and neither does any event while the screen is on.
    return (event?.let { isAddMsg(it) } ?: false || event == NotificationEventType.ADD_INSTANT) && !PowerState.isScreenOn(this)
}

/**
 * Display or refresh the small bubble on the overlay.
 *
 * This function performs the following steps in order:
 * 1. Early exit if not in portrait mode or the service instance is no longer alive.
 * 2. Hides the small bubble and exits if it should not be kept on screen and the service is idle.
 * 3. If [event] is `null`, applies the layout, shows the bubble and updates its content.
 * 4. Otherwise computes whether a new-notification animation should be shown
 *    (see [shouldAnimate]) and posts the UI work onto the UI thread:
 *    - If animating: hides the bubble, applies the animated layout, shows the bubble
 *      with the title of the first message, and passes a final layout/content refresh
 *      to [runOnScope].
 *    - Otherwise: applies the normal layout, shows the bubble and updates its content.
 *
 *
 * @param event The type of notification related to this bubble update.
 */

internal fun DIService.updateSmallBubble(event: NotificationEventType? = null) {
    // In landscape the bubble is left in whatever state it already has.
    if (!isPortrait || !isInstanceAlive) return
    // An idle bubble stays visible only when keep-on-screen is set.
    if (!isKeepOnScreen && isIdle) {
        hideSmallBubble(); return
    }
    when {
        event == null -> {
            applyBubbleLayout(); showSmallBubble(); updateBubbleContent()
        }
        else -> {
            val animForNewNotify = shouldAnimate(event)
            // Computed before posting so the title matches the messages at the time of the event;
            // empty when there are no messages.
            val newText = if (animForNewNotify)
                msgItems.firstOrNull()?.title.orEmpty() else ""
            AppLog.log("animForNewNotify $animForNewNotify")
            UiThread.post {
                if (animForNewNotify) {
                    // The bubble is removed and added again around the animated layout rather than
                    // updated in place.
                    hideSmallBubble(); applyBubbleLayout(animForNewNotify); showSmallBubble()
                    updateBubbleContent(animForNewNotify, newText)
                    // The normal layout and content are restored inside the block handed to
                    // runOnScope, so the animated size does not persist.
                    runOnScope { applyBubbleLayout(); hideSmallBubble(); showSmallBubble(); updateBubbleContent() }
                } else {
                    applyBubbleLayout(); showSmallBubble(); updateBubbleContent()
                }
            }
        }
    }
}

/**
 * Adds the small bubble view to the screen, or updates its layout if already shown.
 *
 * This function:
 * 1. Early exit if the service instance is no longer alive ([isInstanceAlive] is false).
 * 2. Posts UI work to the UI thread.
 * 3. Ensures the binding, root view and bubble are available.
 * 4. If the small bubble is already shown ([isSmallBubbleAdded] is true), only updates
 *    the view layout parameters; otherwise adds the view to the window.
 * 5. Marks the small bubble as shown.
 *
 */
internal fun DIService.showSmallBubble() {
    if (!isInstanceAlive) return
    UiThread.post {
        val root = smallBinding?.root ?: return@post
        val small = smallBubble ?: return@post
        // When the small bubble is already attached, the existing view is updated because adding
        // it again fails.
        if (isSmallBubbleAdded) {
            windowManager?.updateViewLayout(root, small.viewParams)
        } else {
            windowManager?.addView(root, small.viewParams)
        }
        // Set after both branches, so later calls update instead of adding.
        isSmallBubbleAdded = true
    }
}

/**
 * Hides the small bubble from the screen if it is currently shown.
 *
 * This function:
 * 1. Posts UI work to the UI thread.
 * 2. Ensures the binding and root view are available.
 * 3. If the bubble is currently shown ([isSmallBubbleAdded] is true):
 *    - Cancels any scheduled update job ([cancelUpdateJob]).
 *    - Removes the view from the [WindowManager].
 *    - Marks the bubble as hidden.
 *
 */

internal fun DIService.hideSmallBubble() {
    UiThread.post {
        val root = smallBinding?.root ?: return@post
        if (isSmallBubbleAdded) {
            // The pending update job is cancelled only when the bubble was shown; a hide while
            // hidden changes nothing.
            cancelUpdateJob()
            windowManager?.removeView(root)
            isSmallBubbleAdded = false
        }
    }
}

/**
 * Toggles the rotation state of the small bubble view.
 *
 * This function:
 * 1. Early exit if the device is not in portrait mode ([isPortrait] is false).
 * 2. Early exit if the service instance is no longer alive ([isInstanceAlive] is false).
 * 3. Posts UI work to the UI thread.
 * 4. If the root view is available, rotates it based on [spinForward]:
 *    - If enabled: rotates to 1800f.
 *    - If disabled: rotates back to 0f.
 * 5. Toggles the [spinForward] flag.
 *
 */

internal fun DIService.toggleRotation() {
    if (!isPortrait || !isInstanceAlive) return
    UiThread.post {
        smallBinding?.root?.let { root ->
            if (spinForward) {
                // 1800 degrees is five full turns over 4 s; the return to 0 unwinds the same five
                // turns.
                root.animate().rotation(1800f).setDuration(4000L).start()
            } else {
                root.animate().rotation(0f).setDuration(4000L).start()
            }
        }
        // Toggled even when the root is null, so the next call rotates the other way.
        spinForward = !spinForward
    }
}

/**
 * Updates the content of the small bubble using the current message and ongoing items.
 *
 * This function calls the bubble's update method, if the bubble exists, with:
 *    - The current small bubble binding (which must not be `null`).
 *    - The list of regular messages ([msgItems]).
 *    - The active message item ([activeItem]).
 *    - The ongoing items ([ongoingItems]).
 *    - Animation flag and text when a new message arrives.
 *    - The current bubble placement (`isBubbleOnLeft`).
 *
 * @param anim Whether to animate new message content within the bubble.
 * @param newText Text to display when animating a new message.
 *
 */
internal fun DIService.updateBubbleContent(anim: Boolean = false, newText: String = "") {
    // smallBinding must be set whenever smallBubble exists, or this throws.
    smallBubble?.update(
        binding = smallBinding!!,
        messages = msgItems,
        activeItem = activeItem,
        drags = ongoingItems,
        isFromNewOngoingOrSortingToActive = anim,
        newText = newText,
        isBubbleOnLeft = isBubbleOnLeft
    )
}

/**
 * Applies layout and visual styling to the small bubble view.
 *
 * This function:
 * 1. Updates the corner radius of [rectDrawable] based on [cornerRadius].
 * 2. Ensures the bubble color index is valid (defaults to 0 if out of range).
 * 3. Sets both [rectDrawable] and [ovalDrawable] colors from the palette.
 * 4. If the small bubble is available:
 *    - When [isAnimationMsg] is true, calculates minimum width based on screen width
 *      and bubble width, and sets specific layout parameters for animation.
 *    - When not animating:
 *      - Sets minimum width based on current bubble width.
 *      - Adjusts width if both message and ongoing lists are present (adds extra padding).
 *      - Applies height, top gravity and the X offset ([windowX]).
 *
 * @param isAnimationMsg Whether this layout is for showing a new message animation.
 *
 */

internal fun DIService.applyBubbleLayout(isAnimationMsg: Boolean = false) {
    rectDrawable.setCornerRadius(cornerRadius)
    // Valid indexes are 0 to 6; any other value is reset to 0 and kept, so later layouts use 0
    // too.
    if (colorIndex < 0 || colorIndex >= 7) colorIndex = 0 // a failsafe
    rectDrawable.setColor(bubbleColors()[colorIndex])
    ovalDrawable.setColor(bubbleColors()[colorIndex])
    smallBubble?.let {
        if (isAnimationMsg) {
            // Minimum width is 1.25 × bubbleWidth capped at screen width minus space_32, e.g. 200
            // → 250 when the screen allows it.
            val screenW = screenSize(this).first - resources.getDimensionPixelSize(R.dimen.space_32)
            val hFull = (bubbleWidth * 1.25).roundToInt()
            it.minimumWidth = if (screenW >= hFull) hFull else screenW
            it.viewParams?.apply {
                // Integer arithmetic: 1080 px wide gives 864.
                width = screenSize(this@applyBubbleLayout).first * 4 / 5
                // Truncated, e.g. 100.9 × 1.35 = 136.2 → 136.
                height = (bubbleHeight * 1.35).toInt()
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                x = -1
            }
        } else {
            it.minimumWidth = bubbleWidth.roundToInt()
            val notEmptyItems = msgItems.isNotEmpty() && ongoingItems.isNotEmpty()
            // With both messages and ongoing items the bubble grows by its height plus space_8,
            // e.g. 275 + 88 + 22 = 385 px.
            val targetWidth = if (notEmptyItems)
                bubbleWidth + bubbleHeight + resources.getDimensionPixelSize(R.dimen.space_8) else bubbleWidth
            it.viewParams?.apply {
                width = targetWidth.roundToInt()
                height = bubbleHeight.toInt()
                gravity = Gravity.TOP
                x = if (windowX != 0) windowX else 0
            }
        }
    }
}
