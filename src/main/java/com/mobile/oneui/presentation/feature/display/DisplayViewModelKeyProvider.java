package com.mobile.oneui.presentation.feature.display;

import dagger.internal.Preconditions;


public final class DisplayViewModelKeyProvider {
    /**
     * Passes the DisplayViewModelKey name through checkNotNullFromProvides on every call.
     */
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides(DisplayViewModelKey.viewModelClassName());
    }
}
