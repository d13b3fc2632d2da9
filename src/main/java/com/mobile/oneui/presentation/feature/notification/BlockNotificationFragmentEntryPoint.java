/*
 * Component contract through which BlockNotificationHiltFragment injects a
 * BlockNotificationFragment.
 */
package com.mobile.oneui.presentation.feature.notification;

public interface BlockNotificationFragmentEntryPoint {
    void inject(BlockNotificationFragment fragment);
}
