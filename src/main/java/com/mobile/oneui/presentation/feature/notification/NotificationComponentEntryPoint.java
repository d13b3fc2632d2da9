package com.mobile.oneui.presentation.feature.notification;

public interface NotificationComponentEntryPoint {
    void inject(BlockNotificationDialog dialog);
}
