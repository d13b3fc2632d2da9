/*
 * Provides the fully qualified class-name string that keys the OneUIViewModel.
 */
package ui;

import dagger.internal.Preconditions;

public final class OneUIViewModelKeyProvider {
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides("com.mobile.oneui.presentation.OneUIViewModel");
    }
}
