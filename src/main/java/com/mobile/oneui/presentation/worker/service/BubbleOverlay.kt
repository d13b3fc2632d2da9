/*
 * Adds or removes the expanded binding's root view as a window overlay, posting each change to the
 * UI thread.
 */
package com.mobile.oneui.presentation.worker.service

import utils.UiThread

fun DIService.addBubbleView() {
    if (!isInstanceAlive()) return

    UiThread.post {
        val expandedBinding = getExpandedBinding()
        val view = expandedBinding?.root ?: return@post
        val windowManager = getWindowManager() ?: return@post
        // Checked inside the posted block, so queued repeat calls add the view only once.
        if (!isExpanded()) {
            windowManager.addView(view, view.getViewParams())
            setExpanded(true)
        }
    }
}

fun DIService.removeBubbleView() {
    UiThread.post {
        val expandedBinding = getExpandedBinding()
        val view = expandedBinding?.root ?: return@post
        val windowManager = getWindowManager() ?: return@post
        // Guards removeView, which throws for a view that is not attached.
        if (isExpanded()) {
            windowManager.removeView(view)
            setExpanded(false)
        }
    }
}
