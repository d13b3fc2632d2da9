package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import base.BaseViewModel
import repository.AppRepository as DataStoreManager
import data.ExceptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import model.ExceptionEntity as ExceptionEntry
import preference.PreferenceFlow

class NotificationViewModel(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    private val dataStoreManager: DataStoreManager
) : BaseViewModel(ioDispatcher) {

    /**
     * Each preference comes straight from dataStoreManager. The view model keeps no copy of its
     * own.
     */
    val notificationsEnabled: PreferenceFlow<Boolean> = dataStoreManager.notificationsEnabled()
    val vibrationEnabled: PreferenceFlow<Boolean> = dataStoreManager.vibrationEnabled()
    val soundEnabled: PreferenceFlow<Boolean> = dataStoreManager.soundEnabled()
    private val badgeEnabled: PreferenceFlow<Boolean> = dataStoreManager.badgeEnabled()
    /**
     * flowOn moves only the upstream observation onto ioDispatcher. Collectors still receive lists
     * in their own coroutine context.
     */
    val exceptions: Flow<List<ExceptionEntry>> = exceptionRepository.observeExceptions().flowOn(ioDispatcher)
    val ledEnabled: PreferenceFlow<Boolean> = dataStoreManager.ledEnabled()
}
