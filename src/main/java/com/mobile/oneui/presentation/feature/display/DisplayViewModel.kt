package com.mobile.oneui.presentation.feature.display

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository as DataStoreManager
import base.BaseViewModel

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

    fun hideNotchForNotificationsWhenLocked() = dataStoreManager.hideNotchForNotificationsWhenLocked()
    fun limitStatusBarNotificationApps() = dataStoreManager.limitStatusBarNotificationApps()
}
