/*
 * Hands io to BaseViewModel and keeps an AppRepository. It declares no members of its own.
 */
package com.mobile.oneui.presentation.feature.unread

import android.content.Context
import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository

class UnreadViewModel(
    context: Context,
    io: CoroutineDispatcher,
    private val appRepository: AppRepository
) : BaseViewModel(io)
