/*
 * Keeps a private Boolean notify preference flow from AppRepository and passes ioDispatcher to
 * BaseViewModel; it exposes no public state or methods.
 */
package com.mobile.oneui.presentation.feature.demo

import preference.PreferenceFlow
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository
import base.BaseViewModel

class DemoViewModel(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: AppRepository
) : BaseViewModel(ioDispatcher) {

    private val notifyFlag: PreferenceFlow<Boolean> = dataStore.notifyFlow()

}
