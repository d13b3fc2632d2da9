package com.mobile.oneui.presentation.feature.notification;

import settings.SettingsUpdater;

public final class NotificationFragmentFieldInjector {
    /**
     * Stores the given SettingsUpdater in the settingsUpdater field, replacing any earlier value, with no
     * null check.
     */
    public static void injectSettingsUpdater(NotificationFragment instance, SettingsUpdater settingsUpdater) {
        instance.settingsUpdater = settingsUpdater;
    }
}
