/*
 * From creation, a coroutine waits for billing's paid flow to report true and then stores premium
 * in the repository.
 */
package com.mobile.oneui.presentation

import base.BaseViewModel
import com.mobile.common.ui.donate.DonateBilling
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import repository.AppRepository
import module.Helper

/**
 * The activity-wide view model. A completed purchase (the billing reports paid) stores premium;
 * nothing else sets it.
 */
class OneUIViewModel(
    private val io: CoroutineDispatcher,
    private val appRepository: AppRepository,
    private val billing: DonateBilling,
    private val helper: Helper
) : BaseViewModel(io) {
    init {
        launch {
            // Returns at once if paid is already true. After storing, the coroutine ends, so a
            // later false doesn't reset premium.
            billing.paid.filter { it }.first()
            appRepository.isPremium().set(true)
        }
    }
}
