package com.mobile.oneui.presentation.feature.notification;

import dagger.internal.Preconditions;


public final class ListDetailViewModelKeyProvider {
    public static String provideViewModelKey() {
        // Passes the ListDetailViewModelKey name through ClassNameResolver each time it is called.
        return Preconditions.checkNotNullFromProvides(ListDetailNotificationViewModelKeys.viewModelClassName());
    }
}
