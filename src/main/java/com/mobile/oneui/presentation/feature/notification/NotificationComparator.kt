package com.mobile.oneui.presentation.feature.notification

import model.NotificationItem

/**
 * Ties keep their input order, since sortedWith is stable.
 */
class NotificationComparator: Comparator<NotificationItem> {
    // Comparator to sort NotificationItem objects by packageName
    override fun compare(o1: NotificationItem, o2: NotificationItem): Int {
        return compareValues(o1.packageName, o2.packageName)
    }

}
