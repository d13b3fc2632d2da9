package com.mobile.oneui.presentation.feature.display;

import k8.ClassNameResolver;

import q8.ProviderModule;

public final class DisplayViewModelKeyProvider implements ProviderModule {
    /**
     * Passes the DisplayViewModelKey name through ClassNameResolver on every call.
     */
    public static String provideViewModelKey() {
        return ClassNameResolver.resolve(DisplayViewModelKey.viewModelClassName());
    }
}
