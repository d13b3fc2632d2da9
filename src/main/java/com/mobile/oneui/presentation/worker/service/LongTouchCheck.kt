/*
 * When the long-touch setting is on, hides the small bubble and adds the bubble view; otherwise
 * does nothing.
 */
package com.mobile.oneui.presentation.worker.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun longTouchCheck(service: DIService) {
    if (service.dataStoreManager.longTouchEnabled.read()) {
        // The setting is read in the caller's context, and only the view changes run on Main.
        withContext(Dispatchers.Main) {
            SmallBubbleController.hideSmallBubble(service)
            addBubbleView(service)
        }
    }
}
