/*
 * A factory that builds a new AppRepository over the given preferences DataStore on each call.
 */
package module;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import repository.AppRepository;

public final class AppRepositoryProvider {
    public static AppRepository provideAppRepository(DataStore<Preferences> dataStore) {
        return new AppRepository(dataStore);
    }
}
