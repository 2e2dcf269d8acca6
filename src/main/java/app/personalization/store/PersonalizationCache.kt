/*
 * Holds the Room database, a preferences store and an expiry value. Both lateinit fields must be
 * assigned before they are read.
 */
package app.personalization.store

import android.content.Context
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import personalization.preferences.PreferencesDataStore

class PersonalizationCache {

    lateinit var database: PersonalizationDatabase

    /**
     * Only initPreferencesDataStore can assign this, and it needs a Context.
     */
    lateinit var preferencesDataStore: PreferencesDataStore
        private set

    var cacheExpireTime: Long = 300000

    fun initPreferencesDataStore(context: Context) {
        preferencesDataStore = PreferencesDataStore.create(context)
    }
}
