/*
 * Hands io to BaseViewModel and holds a Helper. It adds no members of its own.
 */
package com.mobile.oneui.presentation.feature.support

import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import module.Helper

class SupportViewModel(
    io: CoroutineDispatcher,
    private val helper: Helper
) : BaseViewModel(io)
