/*
 * Turns one DataStore key into a cold Flow of its current value, substituting the default while
 * the key is unset. Collecting the object itself, asFlow and get all go through the same mapped
 * flow, while set and its aliases write through DataStore.edit, which then makes every collector
 * see the new value.
 */
package preference

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One stored setting: a Flow of its value (the default while unset) plus read and write calls.
 * save/write are other names for set, read for get.
 */
class PreferenceFlow<T>(
    private val dataStore: DataStore<Preferences>,
    private val key: Preferences.Key<T>,
    private val default: T
) : Flow<T> {

    /**
     * distinctUntilChanged matters because a change to any other key in the same store also emits;
     * without it, collectors would see repeats of this value.
     */
    val flow: Flow<T> = dataStore.data.map { it[key] ?: default }.distinctUntilChanged()

    override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)

    fun asFlow(): Flow<T> = flow

    /**
     * first() takes the value the store holds at the time of the call, then stops collecting.
     */
    suspend fun get(): T = flow.first()

    suspend fun set(value: T) {
        // edit is a transaction that suspends until the new value is persisted.
        dataStore.edit { it[key] = value }
    }

    suspend fun save(value: T) = set(value)

    suspend fun read(): T = get()

    suspend fun write(value: T) = set(value)
}
