/*
 * Writes a SettingsUpdater into a DisplayFragment's settingsUpdater field, overwriting any earlier
 * value, including with null.
 */
package com.mobile.oneui.presentation.feature.display;

import settings.SettingsUpdater;

public final class DisplayFragmentFieldInjector {
    public static void injectSettingsUpdater(DisplayFragment instance, SettingsUpdater settingsUpdater) {
        instance.settingsUpdater = settingsUpdater;
    }
}
