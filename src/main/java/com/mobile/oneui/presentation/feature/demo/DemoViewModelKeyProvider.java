package com.mobile.oneui.presentation.feature.demo;

import dagger.internal.Preconditions;


public final class DemoViewModelKeyProvider {
    /**
     * Result comes from ClassNameResolver for the DemoViewModelKey name and is recomputed on every
     * call.
     */
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides(DemoViewModelKey.viewModelClassName());
    }
}
