package com.mobile.oneui.presentation.feature.dashboard;

import dagger.internal.Preconditions;


public final class DashboardViewModelKeyProvider {
    /**
     * The key is what checkNotNullFromProvides returns for the name from DashboardViewModelKey,
     * computed again on every call.
     */
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides(DashboardViewModelKey.viewModelClassName());
    }
}
