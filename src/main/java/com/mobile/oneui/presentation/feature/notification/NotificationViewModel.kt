/*
 * Gives the notification settings screen its preference flows and the live list of exception
 * entries. Every value is fetched from the repositories once, at construction, and held as a
 * property. The view model itself does no further work.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import base.BaseViewModel
import repository.AppRepository
import data.ExceptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import model.ExceptionEntity
import preference.PreferenceFlow

class NotificationViewModel(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    private val dataStoreManager: AppRepository
) : BaseViewModel(ioDispatcher) {

    val notificationsEnabled: PreferenceFlow<Boolean> = dataStoreManager.notificationsEnabled()
    val showBluetoothBattery: PreferenceFlow<Boolean> = dataStoreManager.showBluetoothBattery
    val autoClear: PreferenceFlow<Boolean> = dataStoreManager.autoClear
    private val badgeEnabled: PreferenceFlow<Boolean> = dataStoreManager.badgeEnabled()
    /**
     * flowOn moves only the repository's upstream work onto ioDispatcher; each collector keeps its
     * own context.
     */
    val exceptions: Flow<List<ExceptionEntity>> = exceptionRepository.observeExceptions().flowOn(ioDispatcher)
    val showOnScreenOff: PreferenceFlow<Boolean> = dataStoreManager.showOnScreenOff
}
