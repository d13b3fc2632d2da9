/*
 * Static provider that gets the preference DataStore from PreferenceStoreModule.INSTANCE, using
 * only a Context.
 */
package app.provider;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Preconditions;

public final class PreferenceStoreProvider {

    /**
     * Needs only a Context; the DataStore<Preferences> it returns feeds DonateUiProvider.
     */
    public static DataStore<Preferences> providePreferenceStore(Context context) {
        // A null from the module raises NullPointerException here instead of reaching
        // DonateUiProvider.
        return Preconditions.checkNotNullFromProvides(PreferenceStoreModule.INSTANCE.providePreferenceStore(context));
    }
}
