package com.mobile.oneui.presentation.feature.display

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import r7.DataStoreManager
import z6.BaseViewModel

/**
 * Each setting is read from DataStoreManager once, when the view model is built. io is handed on
 * to BaseViewModel.
 */
class DisplayViewModel(
    context: Context, 
        private val io: CoroutineDispatcher,
        private val dataStoreManager: DataStoreManager
) : BaseViewModel(
    io
) {
    // Display settings
    val showThumbnails = dataStoreManager.showThumbnails
    val showAnimations = dataStoreManager.showAnimations
    val fontSize = dataStoreManager.fontSize
    val columnCount = dataStoreManager.columnCount
    val darkTheme = dataStoreManager.darkTheme
    val brightness = dataStoreManager.brightness
    val timeout = dataStoreManager.timeout
}
