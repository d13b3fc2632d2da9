/*
 * Assigns the given SettingsUpdater straight into an ActionFragment's settingsUpdater field, with
 * no other work.
 */
package com.mobile.oneui.presentation.feature.action;

import settings.SettingsUpdater;

public final class ActionFragmentFieldInjector {
    public static void injectSettingsUpdater(ActionFragment instance, SettingsUpdater settingsUpdater) {
        instance.settingsUpdater = settingsUpdater;
    }
}
