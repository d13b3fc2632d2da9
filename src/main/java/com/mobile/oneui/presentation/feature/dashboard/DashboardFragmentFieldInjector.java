package com.mobile.oneui.presentation.feature.dashboard;

import settings.SettingsUpdater;

public final class DashboardFragmentFieldInjector {
    /**
     * Stores the given SettingsUpdater in the fragment's settingsUpdater field, replacing any earlier
     * value; a null is stored as is.
     */
    public static void injectSettingsUpdater(DashboardFragment instance, SettingsUpdater settingsUpdater) {
        instance.settingsUpdater = settingsUpdater;
    }
}
