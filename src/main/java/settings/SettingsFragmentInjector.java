package settings;

import com.mobile.oneui.presentation.feature.settings.SettingsFragment;

public final class SettingsFragmentInjector {
    public static void injectFactory(SettingsFragment instance, SettingsUpdater factory) {
        instance.settingsUpdater = factory;
    }
}
