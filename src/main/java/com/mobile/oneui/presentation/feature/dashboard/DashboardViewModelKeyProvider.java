package com.mobile.oneui.presentation.feature.dashboard;

import k8.ClassNameResolver;

import q8.ProviderModule;

public final class DashboardViewModelKeyProvider implements ProviderModule {
    /**
     * The key is whatever ClassNameResolver returns for the name from DashboardViewModelKey,
     * computed again on every call.
     */
    public static String provideViewModelKey() {
        return ClassNameResolver.resolve(DashboardViewModelKey.viewModelClassName());
    }
}
