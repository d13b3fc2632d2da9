package com.mobile.oneui.presentation.feature.notification;

import k8.ClassNameResolver;

import q8.ProviderModule;

public final class ListNotificationViewModelKeyProvider implements ProviderModule {
    public static String provideViewModelKey() {
        // Passes the ListNotificationViewModelKey name through ClassNameResolver, recomputed on
        // every call.
        return ClassNameResolver.resolve(ListNotificationViewModelKey.viewModelClassName());
    }
}
