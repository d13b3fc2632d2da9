/*
 * Gives observers the service-enabled and unread preference flows, plus today's notifications read
 * through UseCase on ioDispatcher, converted to NotificationItem and ordered by time. deleteAll
 * hands the bulk delete to BaseViewModel's launch and returns without a result.
 */
package com.mobile.oneui.presentation.feature.dashboard

import preference.PreferenceFlow
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.AppRepository
import data.toNotificationItem
import model.NotificationItem
import usecase.UseCase
import base.BaseViewModel

open class DashboardViewModel(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val notifyRepository: UseCase,
    private val dataStore: AppRepository
) : BaseViewModel() {

    val serviceEnabled: PreferenceFlow<Boolean> = dataStore.serviceEnabled
    val unreadFlag: PreferenceFlow<Boolean> = dataStore.unreadFlow()
    private val countFlag: PreferenceFlow<Int> = dataStore.countFlow()


    /**
     * A cold flow: each collector triggers a new getNotifications(INTERVAL_TODAY) read on ioDispatcher and gets
     * one list, sorted ascending by time.
     */
    val allNotifications: Flow<List<NotificationItem>> = flow {
        // sortedBy is stable, so notifications with equal time keep the order that
        // getNotifications returned.
        emit(notifyRepository.getNotifications(UseCase.INTERVAL_TODAY).map { it.toNotificationItem() }
            .sortedBy { it.time })
    }.flowOn(ioDispatcher)


    /**
     * allNotifications emits one snapshot per collection, so a view must collect it again to see
     * the emptied list.
     */
    fun deleteAll() {
        launch {
            notifyRepository.deleteAll()
        }
    }
}
