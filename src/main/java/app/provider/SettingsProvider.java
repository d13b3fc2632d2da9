package app.provider;

import k8.b_2;
import n9.f0_2;
import q8.a_2;

public final class SettingsProvider implements a_2 {

    /**
     * Has no inputs, so it comes first; RepositoryProvider consumes this f0_2.
     */
    public static f0_2 provideSettings() {
        return b_2.d(DataModule.INSTANCE.provideSettings());
    }
}
