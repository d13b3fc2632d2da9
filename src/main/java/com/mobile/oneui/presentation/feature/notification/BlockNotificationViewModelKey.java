/*
 * Returns BlockNotificationViewModel's fully qualified class name as a fixed string.
 */
package com.mobile.oneui.presentation.feature.notification;

public final class BlockNotificationViewModelKey {
    public static String viewModelClassName() {
        return "com.mobile.oneui.presentation.feature.notification.BlockNotificationViewModel";
    }
}
