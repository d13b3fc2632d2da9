/*
 * Holds ListNotificationViewModel's fully qualified class name, returned as a fixed string
 * literal.
 */
package com.mobile.oneui.presentation.feature.notification;

public final class ListNotificationViewModelKey {
    public static String viewModelClassName() {
        return "com.mobile.oneui.presentation.feature.notification.ListNotificationViewModel";
    }
}
