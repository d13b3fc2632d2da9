package com.mobile.oneui.presentation.feature.action;

import settings.SettingsUpdater;

public final class ActionFragmentInjector {
    public static void injectActionFragment(ActionFragment instance, SettingsUpdater settingsUpdater) {
        instance.settingsUpdater = settingsUpdater;
    }
}
