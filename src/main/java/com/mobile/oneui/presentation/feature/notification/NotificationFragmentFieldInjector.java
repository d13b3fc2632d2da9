package com.mobile.oneui.presentation.feature.notification;

import settings.SettingsUpdater;

public final class NotificationFragmentFieldInjector {
    /**
     * Stores the given SettingsUpdater in the listener field, replacing any earlier value, with no
     * null check.
     */
    public static void injectFactory(NotificationFragment instance, SettingsUpdater factory) {
        instance.listener = factory;
    }
}
