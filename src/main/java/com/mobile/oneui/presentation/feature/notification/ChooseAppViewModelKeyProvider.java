package com.mobile.oneui.presentation.feature.notification;

import k8.ClassNameResolver;

import q8.ProviderModule;

public final class ChooseAppViewModelKeyProvider implements ProviderModule {
    public static String provideViewModelKey() {
        // Resolves the name supplied by ListDetailNotificationViewModelKeys through
        // ClassNameResolver on every call.
        return ClassNameResolver.resolve(ListDetailNotificationViewModelKeys.viewModelClassName());
    }
}
