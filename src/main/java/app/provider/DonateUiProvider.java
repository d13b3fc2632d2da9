/*
 * Static provider that passes a Context, a CoroutineScope and a preference DataStore to
 * DonateModule.INSTANCE, which builds the DonateBilling.
 */
package app.provider;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class DonateUiProvider {

    /**
     * Takes CoroutineScopeProvider's CoroutineScope and PreferenceStoreProvider's
     * DataStore<Preferences>, so build those before calling this.
     */
    public static com.mobile.common.ui.donate.DonateBilling provideDonateUi(Context context, CoroutineScope accountSession, DataStore<Preferences> preferenceStore) {
        // Dagger's non-null check throws NullPointerException if the module returns null, so
        // callers never receive a null DonateBilling.
        return Preconditions.checkNotNullFromProvides(DonateModule.INSTANCE.provideDonateUi(context, accountSession, preferenceStore));
    }
}
