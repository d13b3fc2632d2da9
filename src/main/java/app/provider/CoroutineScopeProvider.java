/*
 * Builds the application coroutine scope by delegating to DataModule, then applies Dagger's check
 * that a provider result is non-null.
 */
package app.provider;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeProvider {

    /**
     * Takes the CoroutineDispatcher that IoDispatcherProvider returns; its CoroutineScope result
     * feeds DonateUiProvider.
     */
    public static CoroutineScope provideCoroutineScope(CoroutineDispatcher dispatcher) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCoroutineScope(dispatcher));
    }
}
