package com.mobile.oneui.presentation.feature.demo;

import k8.ClassNameResolver;

import q8.ProviderModule;

public final class DemoViewModelKeyProvider implements ProviderModule {
    /**
     * Result comes from ClassNameResolver for the DemoViewModelKey name and is recomputed on every
     * call.
     */
    public static String provideViewModelKey() {
        return ClassNameResolver.resolve(DemoViewModelKey.viewModelClassName());
    }
}
