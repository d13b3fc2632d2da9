package com.mobile.oneui.presentation.worker.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun spinCheck(service: DIService) {
    if (service.dataStoreManager.spinEnabled.read()) {
        withContext(Dispatchers.Main) {
            // Rotation toggles only when the spin setting is on and the small bubble is attached.
            if (service.isSmallBubbleAdded()) {
                SmallBubbleController.toggleRotation(service)
            }
        }
    }
}
