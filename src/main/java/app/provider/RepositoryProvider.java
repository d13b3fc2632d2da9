package app.provider;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class RepositoryProvider {

    /**
     * Takes the f0_2 that SettingsProvider returns; its j0_2 result feeds DonateUiProvider.
     */
    public static CoroutineScope provideRepository(CoroutineDispatcher appSettings) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRepository(appSettings));
    }
}
