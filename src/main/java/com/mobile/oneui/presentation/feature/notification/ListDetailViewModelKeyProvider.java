package com.mobile.oneui.presentation.feature.notification;

import k8.ClassNameResolver;

import q8.ProviderModule;

public final class ListDetailViewModelKeyProvider implements ProviderModule {
    public static String provideViewModelKey() {
        // Passes the ListDetailViewModelKey name through ClassNameResolver each time it is called.
        return ClassNameResolver.resolve(ListDetailViewModelKey.viewModelClassName());
    }
}
