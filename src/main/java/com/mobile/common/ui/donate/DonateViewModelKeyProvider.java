/*
 * Returns DonateViewModel's fully qualified class name as its view model key, checked to be
 * non-null.
 */
package com.mobile.common.ui.donate;

import dagger.internal.Preconditions;

public final class DonateViewModelKeyProvider {
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides("com.mobile.common.ui.donate.DonateViewModel");
    }
}
