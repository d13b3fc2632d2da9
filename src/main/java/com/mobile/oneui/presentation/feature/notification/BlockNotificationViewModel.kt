/*
 * Holds the exception list and premium flag for the block-notification screen, and removes entries
 * on the io dispatcher. The fragment reads exceptions and premium, while removeException and
 * checkPremium start coroutines without returning results.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import repository.AppRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.ExceptionEntity
import preference.PreferenceFlow
import data.ExceptionRepository

class BlockNotificationViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    private val dataStoreManager: AppRepository
) : BaseViewModel(io) {

    /**
     * flowOn(io) moves the repository's upstream work onto io, while collection still runs in the
     * collector's own context.
     */
    val exceptions: Flow<List<ExceptionEntity>> = exceptionRepository.observeExceptions()
        .flowOn(io)

    val premium: PreferenceFlow<Boolean> = dataStoreManager.isPremium()

    fun removeException(item: ExceptionEntity) {
        viewModelScope.launch(io) {
            // Only the package name is passed, so the repository deletes by package, and the
            // screen updates through exceptions rather than from here.
            exceptionRepository.remove(item.packageName)
        }
    }

    /** Reads the premium value in viewModelScope and hands it to [ifPremium] on the main thread. */
    fun checkPremium(loadPremium: suspend () -> Boolean, ifPremium: (Boolean) -> Unit) {
        launch { ifPremium(loadPremium()) }
    }

}
