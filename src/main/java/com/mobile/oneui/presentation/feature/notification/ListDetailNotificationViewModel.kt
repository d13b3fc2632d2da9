/*
 * Loads notifications for an interval and package on the IO dispatcher and maps them to
 * NotificationItem. It sorts them by package name and emits the list on notificationsFlow from the
 * main dispatcher.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import repository.AppRepository
import data.toNotificationItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NotificationItem
import usecase.UseCase

open class ListDetailNotificationViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val notifyRepository: UseCase,
    private val dataStoreManager: AppRepository
) : BaseViewModel(io) {

    /**
     * Created with default settings, so it has no replay: a list emitted while nothing is
     * collecting is lost.
     */
    val notificationsFlow: MutableSharedFlow<List<NotificationItem>> = MutableSharedFlow()

    fun callGetNotifications(lastInterval : Int, pkg : String) {
        viewModelScope.launch(Dispatchers.IO) {
            val notifications = notifyRepository.getNotifications(lastInterval, pkg)
            val notificationItems = notifications.map { it.toNotificationItem() }
                .sortedWith(NotificationComparator())
            withContext(Dispatchers.Main) {
                notificationsFlow.emit(notificationItems)
            }

        }
    }
}
