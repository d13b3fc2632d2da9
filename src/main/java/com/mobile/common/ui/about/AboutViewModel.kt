package com.mobile.common.ui.about

import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher

/** View model of the about screen (no state of its own). */
class AboutViewModel(io: CoroutineDispatcher) : BaseViewModel(io)
