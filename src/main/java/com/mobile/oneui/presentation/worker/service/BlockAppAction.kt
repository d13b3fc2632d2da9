/*
 * Removes the service's bubbles first, then updates the small bubble.
 */
package com.mobile.oneui.presentation.worker.service

private suspend fun blockAppAction(service: DIService) {
    DIService.removeAllBubblesFor(service)
    SmallBubbleController.updateSmallBubble(service)
}
