/*
 * Declares the single method through which a NotificationFragment gets injected.
 */
package com.mobile.oneui.presentation.feature.notification;

public interface NotificationFragmentEntryPoint {
    void inject(NotificationFragment fragment);
}
