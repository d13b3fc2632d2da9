package com.mobile.oneui.presentation.feature.action

import preference.PreferenceFlow
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository as DataStoreManager
import base.BaseViewModel

class ActionViewModel(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: DataStoreManager
) : BaseViewModel(ioDispatcher) {

    /**
     * Each setting gets its own PreferenceFlow, created once per view model, so every observer
     * shares the same instance.
     */
    val darkMode: PreferenceFlow<Boolean> = dataStore.darkModeFlow()
    val fontSize: PreferenceFlow<Int> = dataStore.fontSizeFlow()
    val pageLimit: PreferenceFlow<Int> = dataStore.pageLimitFlow()
    val sound: PreferenceFlow<Boolean> = dataStore.soundFlow()

}
