package com.mobile.oneui.presentation.feature.notification;

import dagger.internal.Preconditions;


public final class ListNotificationViewModelKeyProvider {
    public static String provideViewModelKey() {
        // Passes the ListNotificationViewModelKey name through checkNotNullFromProvides, redone on
        // every call.
        return Preconditions.checkNotNullFromProvides(ListNotificationViewModelKey.viewModelClassName());
    }
}
