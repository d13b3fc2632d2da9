/*
 * Returns NotificationViewModel's fully qualified class name as an unchanging string literal.
 */
package com.mobile.oneui.presentation.feature.notification;

public final class NotificationViewModelKey {
    public static String viewModelClassName() {
        return "com.mobile.oneui.presentation.feature.notification.NotificationViewModel";
    }
}
