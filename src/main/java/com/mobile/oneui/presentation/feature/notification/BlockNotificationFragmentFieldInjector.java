package com.mobile.oneui.presentation.feature.notification;

import settings.SettingsUpdater;

public final class BlockNotificationFragmentFieldInjector {
    /**
     * Stores the given SettingsUpdater in the settingsRepository field, replacing any earlier
     * value, with no null check.
     */
    public static void injectFactory(BlockNotificationFragment instance, SettingsUpdater factory) {
        instance.settingsRepository = factory;
    }
}
