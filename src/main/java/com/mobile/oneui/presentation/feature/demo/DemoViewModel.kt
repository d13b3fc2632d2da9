package com.mobile.oneui.presentation.feature.demo

import a7.PreferenceFlow
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import r7.DataStoreManager
import z6.BaseViewModel

class DemoViewModel(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: DataStoreManager
) : BaseViewModel(ioDispatcher) {

    /**
     * Created once when the view model is built, and private, so only this class reads it.
     */
    private val notifyFlag: PreferenceFlow<Boolean> = dataStore.notifyFlow()

}
