/*
 * Passes four settings from the injected AppRepository through to whoever observes this view
 * model: an on/off flag each for long touch and for spin, and an integer setting for each swipe
 * direction.
 */
package com.mobile.oneui.presentation.feature.action

import preference.PreferenceFlow
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository
import base.BaseViewModel

class ActionViewModel(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: AppRepository
) : BaseViewModel(ioDispatcher) {

    val longTouchEnabled: PreferenceFlow<Boolean> = dataStore.longTouchEnabled
    val swipeLeftAction: PreferenceFlow<Int> = dataStore.swipeLeftAction
    val swipeRightAction: PreferenceFlow<Int> = dataStore.swipeRightAction
    val spinEnabled: PreferenceFlow<Boolean> = dataStore.spinEnabled

}
