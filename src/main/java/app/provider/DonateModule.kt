/*
 * Creates a new DonateBilling from the given context each time it is called.
 */
package app.provider

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.mobile.common.ui.donate.DonateBilling
import kotlinx.coroutines.CoroutineScope

object DonateModule {
    fun provideDonateUi(
        context: Context,
        scope: CoroutineScope,
        dataStore: DataStore<Preferences>
    ): DonateBilling = DonateBilling(context)
}
