/*
 * Provides the fully qualified class-name string that keys the settings view model.
 */
package settings;

import dagger.internal.Preconditions;

public final class SettingsViewModelKeyProvider {
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides("com.mobile.oneui.presentation.feature.settings.SettingsViewModel");
    }
}
