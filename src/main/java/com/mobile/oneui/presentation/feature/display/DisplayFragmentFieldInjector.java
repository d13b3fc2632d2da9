package com.mobile.oneui.presentation.feature.display;

import settings.SettingsUpdater;

public final class DisplayFragmentFieldInjector {
    /**
     * Writes the given SettingsUpdater into settingsUpdater, replacing any earlier value, with no
     * null check.
     */
    public static void injectFactory(DisplayFragment instance, SettingsUpdater factory) {
        instance.settingsUpdater = factory;
    }
}
