package com.mobile.oneui.presentation.worker.service

import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.feature.overlay.BubbleSmall
import utils.screenSize

internal suspend fun touchUpReposition(bubbleSmall: BubbleSmall, service: DIService) {
    // Without layout params, nothing is stored and the window is not moved.
    val params = bubbleSmall.viewParams ?: return
    // The stored preferences always keep the raw y, even 0. Only the window y is substituted.
    service.dataStoreManager.bubbleX.write(params.x)
    service.dataStoreManager.bubbleY.write(params.y)
    service.setWindowX(params.x)
    // A y of 0 is replaced by an offset derived from the screen height.
    service.setWindowY(
        if (params.y == 0) -(screenSize(service).second - bubbleSmall.resources.getDimensionPixelSize(R.dimen.space_4)) else params.y
    )
}
