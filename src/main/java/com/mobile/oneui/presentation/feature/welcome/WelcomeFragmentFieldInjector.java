/*
 * Assigns a SettingsUpdater to a WelcomeFragment's field. Reading that lateinit field before this
 * runs throws UninitializedPropertyAccessException.
 */
package com.mobile.oneui.presentation.feature.welcome;

import settings.SettingsUpdater;

public final class WelcomeFragmentFieldInjector {
  public static void injectSettingsUpdater(WelcomeFragment instance,
      SettingsUpdater settingsUpdater) {
    // Writes the field directly, so settingsUpdater must stay visible from this package.
    instance.settingsUpdater = settingsUpdater;
  }
}
