/*
 * Assigns the given SettingsUpdater to a ChooseAppFragment's settingsUpdater field, replacing any
 * previous value without checking it.
 */
package com.mobile.oneui.presentation.feature.notification;

import settings.SettingsUpdater;

public final class ChooseAppFragmentFieldInjector {
    public static void injectSettingsUpdater(ChooseAppFragment instance, SettingsUpdater settingsUpdater) {
        instance.settingsUpdater = settingsUpdater;
    }
}
