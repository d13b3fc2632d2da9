package com.mobile.oneui.presentation.feature.dashboard;

import settings.SettingsUpdater;

public final class DashboardFragmentFieldInjector {
    /**
     * Stores the given SettingsUpdater in the fragment's listener field, replacing any earlier
     * value; a null is stored as is.
     */
    public static void injectFactory(DashboardFragment instance, SettingsUpdater factory) {
        instance.listener  =factory;
    }
}
