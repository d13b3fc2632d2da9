/*
 * Predicates that group NotificationEventType values, so callers can test the add-or-update and
 * removal cases for message and ongoing events without repeating enum comparisons.
 */
package com.mobile.oneui.presentation.worker.service

fun NotificationEventType.isMsgAddOrUpdate() =
    this == NotificationEventType.ADD_MSG
            || this == NotificationEventType.UPDATE_MSG

fun NotificationEventType.isOngoingAddOrUpdate() =
    this == NotificationEventType.ADD_ONGOING
            || this == NotificationEventType.UPDATE_ONGOING

fun NotificationEventType.isAddMsg() =
    this == NotificationEventType.ADD_MSG

fun NotificationEventType.isRemoveMsg() =
    this == NotificationEventType.REMOVE_MSG

fun NotificationEventType.isRemoveOngoing() =
    this == NotificationEventType.REMOVE_ONGOING
