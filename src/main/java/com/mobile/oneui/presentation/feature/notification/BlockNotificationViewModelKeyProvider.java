/*
 * Provides the block-notification view model key string without caching it. A null name makes
 * dagger's check throw NullPointerException instead of returning null.
 */
package com.mobile.oneui.presentation.feature.notification;

import dagger.internal.Preconditions;


public final class BlockNotificationViewModelKeyProvider {
    public static String provideViewModelKey() {
        // Passes the BlockNotificationViewModelKey name through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(BlockNotificationViewModelKey.viewModelClassName());
    }
}
