package com.mobile.oneui.presentation.feature.welcome;

import settings.SettingsUpdater;

public final class WelcomeFragmentPresenterInjector {
  public static void injectPresenter(WelcomeFragment instance,
      SettingsUpdater presenter) {
    // Writes the field directly, so settingsUpdater must stay visible from this package.
    instance.settingsUpdater = presenter;
  }
}
