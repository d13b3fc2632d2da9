/*
 * Hands out one preferences DataStore per file path, creating it on the first request and
 * returning the same instance afterwards.
 */
package app.provider

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

object PreferenceStoreModule {
    const val FILE_NAME = "settings"

    // DataStore allows one active instance per file in a process, so instances are kept here.
    private val stores = HashMap<String, DataStore<Preferences>>()

    fun providePreferenceStore(context: Context): DataStore<Preferences> = synchronized(stores) {
        // Going through the application context lets activity and service contexts resolve to one
        // file path and one map entry.
        val appContext = context.applicationContext ?: context
        val file = appContext.preferencesDataStoreFile(FILE_NAME)
        stores.getOrPut(file.absolutePath) {
            PreferenceDataStoreFactory.create(produceFile = { file })
        }
    }
}
