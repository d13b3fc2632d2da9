/*
 * Hands io to BaseViewModel and holds an AppRepository. It adds no members of its own.
 */
package com.mobile.oneui.presentation.feature.settings

import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository

class SettingsViewModel(
    io: CoroutineDispatcher,
    private val appRepository: AppRepository
) : BaseViewModel(io)
