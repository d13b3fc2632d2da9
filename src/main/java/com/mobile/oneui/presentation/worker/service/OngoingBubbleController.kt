package com.mobile.oneui.presentation.worker.service

import utils.UiThread

/* ---------------- Ongoing bubble ---------------- */

/** Shows the ongoing bubble, passes it the current [ongoingItems] and shows the trash bubble. */
internal fun DIService.showOngoing() {
    UiThread.post {
        val root = ongoingBinding?.root ?: return@post
        val wm = windowManager ?: return@post
        // The flag keeps the same root from being added to the window twice, which the
        // WindowManager rejects; a repeated show while expanded does nothing, not even pass new
        // items.
        if (isSmallExpanded) return@post
        ongoingBubble?.setItems(ongoingItems)
        wm.addView(root, root.viewParams)
        // Set only after addView returns, and on the UI thread, so the guard above and hideOngoing
        // read the same state.
        isSmallExpanded = true
        showTrash()
    }
}

/**
 * Updates the Ongoing bubble based on the given notification event.
 *
 * Behavior:
 * - If [event] indicates a removal operation (see [isRemoveOngoing]),
 *   the ongoing bubble is hidden and the small bubble is updated.
 * - If [event] is `null`, the ongoing bubble is shown.
 * - If [event] corresponds to an ongoing add/update type
 *   (see [isOngoingAddOrUpdate]), the small bubble is updated while the
 *   ongoing bubble is not shown, otherwise the ongoing bubble is refreshed.
 * - Otherwise, no action is performed (event is ignored).
 *
 * Nothing happens if the service instance is no longer alive.
 *
 * @param event Notification event type, may be `null`.
 */
internal fun DIService.updateOngoing(event: NotificationEventType? = null) {
    if (!isInstanceAlive) return

    when {
        // Removal is checked first; the null check is needed because isRemoveOngoing takes a
        // non-null event.
        event != null && isRemoveOngoing(event) -> {
            hideOngoing()
            updateSmallBubble(event)
        }

        event == null -> {
            showOngoing()
        }

        // Event is non-null here. While the ongoing bubble is expanded it is refreshed; the small
        // bubble is updated only when it is collapsed.
        isOngoingAddOrUpdate(event) -> {
            if (!isSmallExpanded) updateSmallBubble(event)
            else refreshOngoing()
        }
    }
}

/**
 * Hides the ongoing bubble and the trash bubble.
 *
 * Behavior:
 * - Removes the ongoing bubble view from the [WindowManager] and updates
 *   internal state (`isSmallExpanded = false`).
 * - Hides the trash bubble afterwards.
 *
 * Safety:
 * - Executes on the UI thread via [UiThread.post].
 * - Ignores the call if ongoing binding or root view is `null`.
 *
 */
internal fun DIService.hideOngoing() {
    UiThread.post {
        val root = ongoingBinding?.root ?: return@post
        if (isSmallExpanded) {
            windowManager?.let {
                it.removeView(root)
                isSmallExpanded = false
            }
        }
        hideTrash()
    }
}

/**
 * Refreshes the ongoing bubble with the current [ongoingItems].
 *
 * Behavior:
 * - If [ongoingItems] is empty, do nothing
 * - Triggers a refresh on [ongoingBubble] to update UI state.
 * - Ignores the call if [ongoingBubble] is `null`.
 *
 */

internal fun DIService.refreshOngoing() {
    // An empty list leaves the bubble as it is.
    if (ongoingItems.isNotEmpty()) {
        ongoingBubble?.refresh()
    }
}
/* ---------- End Ongoing bubble ---------- */
