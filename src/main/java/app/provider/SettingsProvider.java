package app.provider;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsProvider {

    /**
     * Has no inputs, so it comes first; RepositoryProvider consumes this f0_2.
     */
    public static CoroutineDispatcher provideSettings() {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSettings());
    }
}
