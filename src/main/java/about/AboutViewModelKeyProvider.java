/*
 * Returns the about view model's class name as a constant key, after Dagger's non-null check.
 */
package about;

import dagger.internal.Preconditions;

public final class AboutViewModelKeyProvider {
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides("com.mobile.common.ui.about.AboutViewModel");
    }
}
