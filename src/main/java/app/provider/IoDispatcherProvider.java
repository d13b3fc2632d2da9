/*
 * Returns DataModule's IO dispatcher after Dagger's non-null check on provider results.
 */
package app.provider;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherProvider {

    /**
     * Has no inputs, so it comes first; CoroutineScopeProvider consumes this CoroutineDispatcher.
     */
    public static CoroutineDispatcher provideIoDispatcher() {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideIoDispatcher());
    }
}
