package app.provider;

import k8.b_2;
import n9.f0_2;
import n9.j0_2;
import q8.a_2;

public final class RepositoryProvider implements a_2 {

    /**
     * Takes the f0_2 that SettingsProvider returns; its j0_2 result feeds DonateUiProvider.
     */
    public static j0_2 provideRepository(f0_2 appSettings) {
        return b_2.d(DataModule.INSTANCE.provideRepository(appSettings));
    }
}
