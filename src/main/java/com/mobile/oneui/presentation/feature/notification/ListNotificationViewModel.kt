/*
 * Loads the stored notifications for an interval from the use case, turns each entity into a
 * NotificationItem and sorts them oldest first. The sorted list is then published on a shared flow
 * for the screen to collect. Deletion for an interval runs separately on the injected IO
 * dispatcher.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import repository.AppRepository
import data.toNotificationItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NotificationItem
import usecase.UseCase

open class ListNotificationViewModel(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val notifyRepository: UseCase,
    private val dataStoreManager: AppRepository
) : BaseViewModel(ioDispatcher) {

    /**
     * compareValues on time gives ascending order; for example, times 30, 10 and 20 come out as
     * 10, 20, 30.
     */
    private class NotificationComparator : Comparator<NotificationItem> {
        override fun compare(o1: NotificationItem, o2: NotificationItem): Int {
            return compareValues(o1.time, o2.time)
        }
    }

    /**
     * Has no replay, so a list emitted while nothing is collecting is lost; start collecting
     * before calling callGetNotifications.
     */
    val notifications = MutableSharedFlow<List<NotificationItem>>()

    fun callGetNotifications(interval: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val entities = notifyRepository.getNotifications(interval)
            val items = entities.map { it.toNotificationItem() }
                .sortedWith(NotificationComparator())
            // The emit happens on Main, so collectors resume there after the mapping and sorting
            // have run on IO.
            withContext(Dispatchers.Main) {
                notifications.emit(items)
            }
        }
    }

    fun deleteNotifications(interval:Int){
        // Not tied to viewModelScope's end: the caller leaves the screen right after.
        viewModelScope.launch(ioDispatcher + NonCancellable) {
            notifyRepository.deleteNotifications(interval)
        }
    }
}
