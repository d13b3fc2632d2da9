/*
 * Assigns a SettingsUpdater to an UnreadFragment's field. Reading that lateinit field before this
 * runs throws UninitializedPropertyAccessException.
 */
package com.mobile.oneui.presentation.feature.unread;

import settings.SettingsUpdater;

public final class UnreadFragmentFieldInjector {
  public static void injectSettingsUpdater(UnreadFragment instance,
      SettingsUpdater settingsUpdater) {
    // Writes the field directly, so settingsUpdater must stay visible from this package.
    instance.settingsUpdater = settingsUpdater;
  }
}
