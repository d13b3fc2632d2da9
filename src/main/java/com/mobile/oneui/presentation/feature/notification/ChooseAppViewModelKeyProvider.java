package com.mobile.oneui.presentation.feature.notification;

import dagger.internal.Preconditions;


public final class ChooseAppViewModelKeyProvider {
    public static String provideViewModelKey() {
        // Resolves ChooseAppViewModel's own class name (it used ListDetailNotificationViewModel's
        // by mistake, so Hilt's factory could not serve ChooseAppViewModel).
        return Preconditions.checkNotNullFromProvides(ChooseAppViewModelKey.viewModelClassName());
    }
}
