package com.mobile.oneui.presentation.feature.display

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository
import base.BaseViewModel

/**
 * Each setting is read from AppRepository once, when the view model is built. io is handed on
 * to BaseViewModel.
 */
class DisplayViewModel(
    context: Context, 
        private val io: CoroutineDispatcher,
        private val dataStoreManager: AppRepository
) : BaseViewModel(
    io
) {
    // Display settings
    val allowMovement = dataStoreManager.allowMovement
    val keepOnScreen = dataStoreManager.keepOnScreen
    val bubbleWidth = dataStoreManager.bubbleWidth
    val bubbleHeight = dataStoreManager.bubbleHeight
    val showOnScreenOn = dataStoreManager.showOnScreenOn
    val cornerRadius = dataStoreManager.cornerRadius
    val colorIndex = dataStoreManager.colorIndex
}
