package com.mobile.common.ui.review

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher

/** View model of the review prompt (no state of its own). */
class ReviewDialogViewModel(
    io: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>
) : BaseViewModel(io)
