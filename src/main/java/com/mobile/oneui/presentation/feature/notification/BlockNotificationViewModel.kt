package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import repository.AppRepository as DataStoreManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.ExceptionEntity as ExceptionItem
import preference.PreferenceFlow
import data.ExceptionRepository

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

    /** Reads the premium value in viewModelScope and hands it to [ifPremium] on the main thread. */
    fun checkPremium(loadPremium: suspend () -> Boolean, ifPremium: (Boolean) -> Unit) {
        launch { ifPremium(loadPremium()) }
    }

}
