/*
 * Sets the SettingsUpdater it is given directly into the settingsUpdater field of a
 * SettingsFragment.
 */
package settings;

import com.mobile.oneui.presentation.feature.settings.SettingsFragment;

public final class SettingsFragmentFieldInjector {
    public static void injectSettingsUpdater(SettingsFragment instance, SettingsUpdater settingsUpdater) {
        instance.settingsUpdater = settingsUpdater;
    }
}
