package com.mobile.oneui.presentation.feature.notification;

import settings.SettingsUpdater;

public final class BlockNotificationFragmentFieldInjector {
    /**
     * Stores the given SettingsUpdater in the settingsUpdater field, replacing any earlier
     * value, with no null check.
     */
    public static void injectSettingsUpdater(BlockNotificationFragment instance, SettingsUpdater settingsUpdater) {
        instance.settingsUpdater = settingsUpdater;
    }
}
