/*
 * Wraps one Preferences DataStore file named "personalization" that holds a single long, the
 * last-updated time. The time is read as a flow and written by saveLastUpdated.
 */
package personalization.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The top-level delegate keeps one DataStore per process for this file, as DataStore requires.
 */
private val Context.personalizationPreferences: DataStore<Preferences> by preferencesDataStore("personalization")

/**
 * Keeps when the personalization was last saved, so the cached copy can expire.
 */
class PreferencesDataStore private constructor(private val dataStore: DataStore<Preferences>) {

    // Emits null until a time has been saved.
    val lastUpdated: Flow<Long?> = dataStore.data.map { it[LAST_UPDATED] }

    suspend fun saveLastUpdated(time: Long) {
        dataStore.edit { it[LAST_UPDATED] = time }
    }

    companion object {
        private val LAST_UPDATED = longPreferencesKey("last_updated")

        /**
         * applicationContext is used so every caller reaches the same delegate-held instance.
         */
        fun create(context: Context) = PreferencesDataStore(context.applicationContext.personalizationPreferences)
    }
}
