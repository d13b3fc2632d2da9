/*
 * Supplies ChooseAppViewModelKey's class-name string. Dagger's null check throws
 * NullPointerException rather than returning null.
 */
package com.mobile.oneui.presentation.feature.notification;

import dagger.internal.Preconditions;


public final class ChooseAppViewModelKeyProvider {
    public static String provideViewModelKey() {
        // Resolves ChooseAppViewModel's own class name.
        return Preconditions.checkNotNullFromProvides(ChooseAppViewModelKey.viewModelClassName());
    }
}
