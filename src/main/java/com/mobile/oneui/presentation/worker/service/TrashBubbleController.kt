package com.mobile.oneui.presentation.worker.service

import utils.UiThread

/**
 * Displays the trash bubble view on the screen if not already shown.
 *
 * This function:
 * 1. Early exit if the service instance is no longer alive ([isInstanceAlive] is false).
 * 2. Posts UI work to the UI thread.
 * 3. Ensures the binding, root view, and window manager are available.
 * 4. If the bubble is not yet visible ([isTrashShown] is false):
 *    - Adds the view to the [WindowManager] using its [viewParams].
 *    - Marks [isTrashShown] as true.
 *
 */

internal fun DIService.showTrash() {
    if (!isInstanceAlive) return
    UiThread.post {
        val root = trashBinding?.root ?: return@post
        val wm = windowManager ?: return@post
        // Guards against adding the same root twice, which the WindowManager rejects.
        if (isTrashShown) return@post
        wm.addView(root, root.viewParams)
        isTrashShown = true
    }
}

/**
 * Hides the trash bubble view from the screen if it is currently displayed.
 *
 * This function:
 * 1. Posts UI work to the UI thread.
 * 2. Ensures the binding and root view are available.
 * 3. If the bubble is currently visible ([isTrashShown] is true):
 *    - Removes the view from the [WindowManager].
 *    - Marks [isTrashShown] as `false`.
 *
 */
fun DIService.hideTrash() {
    UiThread.post {
        val root = trashBinding?.root ?: return@post
        if (!isTrashShown) return@post
        // The flag is cleared only when removal happened; with no window manager it stays true and
        // a later hide tries again.
        windowManager?.let {
            it.removeView(root)
            isTrashShown = false
        }
    }
}
