package com.mobile.oneui.presentation.worker.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpinCheck(service: DIService) {
    if (service.dataStoreManager.spinEnabled.read()) {
        withContext(Dispatchers.Main) {
            // Rotation toggles only when the spin setting is on and isTrashActive() is true.
            if (service.isTrashActive()) {
                SmallBubbleController.toggleRotation(service)
            }
        }
    }
}
