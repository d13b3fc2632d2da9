/*
 * Provides the fully qualified class-name string that keys the review dialog view model.
 */
package review;

import dagger.internal.Preconditions;

public final class ReviewDialogViewModelKeyProvider {
    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides("com.mobile.common.ui.review.ReviewDialogViewModel");
    }
}
