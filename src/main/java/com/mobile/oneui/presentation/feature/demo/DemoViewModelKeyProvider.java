package com.mobile.oneui.presentation.feature.demo;

import dagger.internal.Preconditions;


public final class DemoViewModelKeyProvider {
    /**
     * Result is the DemoViewModelKey name through checkNotNullFromProvides, recomputed on every
     * call.
     */
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides(DemoViewModelKey.viewModelClassName());
    }
}
