package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import datastore.DataStoreManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.ExceptionItem
import preference.PreferenceFlow
import repository.ExceptionRepository

class BlockNotificationViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    private val dataStoreManager: DataStoreManager
) : BaseViewModel(io) {

    /**
     * Repository work runs on io, while collectors still receive lists on their own context.
     */
    val exceptions: Flow<List<ExceptionItem>> = exceptionRepository.observeExceptions()
        .flowOn(io)

    val premium: PreferenceFlow<Boolean> = dataStoreManager.isPremium()

    fun removeException(item: ExceptionItem) {
        // Runs on io and is cancelled with the view model. The result reaches the UI only through
        // exceptions.
        viewModelScope.launch(io) {
            exceptionRepository.remove(item.packageName)
        }
    }

}
