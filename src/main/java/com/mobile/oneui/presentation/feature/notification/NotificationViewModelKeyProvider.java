package com.mobile.oneui.presentation.feature.notification;

import dagger.internal.Preconditions;


public final class NotificationViewModelKeyProvider {
    public static String provideViewModelKey() {
        // Passes the NotificationViewModelKey name through checkNotNullFromProvides on every call.
        return Preconditions.checkNotNullFromProvides(NotificationViewModelKey.viewModelClassName());
    }
}
