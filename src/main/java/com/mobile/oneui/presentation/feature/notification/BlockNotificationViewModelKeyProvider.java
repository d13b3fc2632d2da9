package com.mobile.oneui.presentation.feature.notification;

import k8.ClassNameResolver;

import q8.ProviderModule;

public final class BlockNotificationViewModelKeyProvider implements ProviderModule {
    public static String provideViewModelKey() {
        // Passes the BlockNotificationViewModelKey name through ClassNameResolver on every call.
        return ClassNameResolver.resolve(BlockNotificationViewModelKey.viewModelClassName());
    }
}
