package com.mobile.oneui.presentation.feature.notification;

/**
 * Holds the class name that ChooseAppViewModel is registered under in the view model map.
 */
public final class ChooseAppViewModelKey {
    public static String viewModelClassName() {
        return "com.mobile.oneui.presentation.feature.notification.ChooseAppViewModel";
    }
}
