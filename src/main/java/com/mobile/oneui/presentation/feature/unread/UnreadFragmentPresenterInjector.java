package com.mobile.oneui.presentation.feature.unread;

import settings.SettingsUpdater;

public final class UnreadFragmentPresenterInjector {
  public static void injectPresenter(UnreadFragment instance,
      SettingsUpdater presenter) {
    // Writes the field directly, so settingsUpdater must stay visible from this package.
    instance.settingsUpdater = presenter;
  }
}
