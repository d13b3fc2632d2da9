/*
 * Rebuilds the overlay views, then updates the small bubble if kept on screen, else resets state
 * when idle.
 */
package com.mobile.oneui.presentation.worker.service

internal suspend fun loadConfigTask(service: DIService) {
    DIService.rebuildOverlayViews(service)
    if (service.isKeepOnScreen()) {
        SmallBubbleController.updateSmallBubble(service)
    } else if (service.isIdle()) {
        service.resetState()
    }
}
