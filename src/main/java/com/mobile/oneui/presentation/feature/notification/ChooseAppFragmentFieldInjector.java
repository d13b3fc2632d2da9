package com.mobile.oneui.presentation.feature.notification;

import settings.SettingsUpdater;

public final class ChooseAppFragmentFieldInjector {
    /**
     * Writes the given SettingsUpdater into settingsUpdater, overwriting any earlier value; a null
     * is stored as is.
     */
    public static void injectFactory(ChooseAppFragment instance, SettingsUpdater factory) {
        instance.settingsUpdater = factory;
    }
}
