/*
 * Single method a component implements to inject a ListNotificationFragment.
 */
package com.mobile.oneui.presentation.feature.notification;

public interface ListNotificationFragmentEntryPoint {
    void inject(ListNotificationFragment fragment);
}
