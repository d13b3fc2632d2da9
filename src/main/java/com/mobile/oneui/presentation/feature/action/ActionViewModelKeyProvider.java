/*
 * Returns ActionViewModel's fully qualified class name as a key, passed through a non-null check.
 */
package com.mobile.oneui.presentation.feature.action;

import dagger.internal.Preconditions;

public final class ActionViewModelKeyProvider {
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides("com.mobile.oneui.presentation.feature.action.ActionViewModel");
    }
}
