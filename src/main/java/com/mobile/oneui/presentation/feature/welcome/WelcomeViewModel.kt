/*
 * Keeps an AppRepository and a Helper, and hands io to BaseViewModel as the last argument.
 */
package com.mobile.oneui.presentation.feature.welcome

import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository
import module.Helper

class WelcomeViewModel(
    private val appRepository: AppRepository,
    private val helper: Helper,
    io: CoroutineDispatcher
) : BaseViewModel(io)
