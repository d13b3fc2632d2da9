/*
 * Supplies the list-detail view model key, computed again on each call. A null name makes dagger's
 * check throw NullPointerException instead of being returned.
 */
package com.mobile.oneui.presentation.feature.notification;

import dagger.internal.Preconditions;


public final class ListDetailViewModelKeyProvider {
    public static String provideViewModelKey() {
        // Passes the ListDetailNotificationViewModelKeys name through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(ListDetailNotificationViewModelKeys.viewModelClassName());
    }
}
