/*
 * Caches personalization in the database and records the time of the last save in a preferences
 * store, so callers can tell whether the cache has gone stale. savePersonalization writes the
 * entity first and the timestamp second, and hasPersonalization compares the age of that timestamp
 * with expiredTime.
 */
package app.personalization

import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity
import kotlinx.coroutines.flow.first
import personalization.data.PersonalizationDao
import personalization.preferences.PreferencesDataStore

internal class PersonalizationRepository(
    private val database: PersonalizationDatabase,
    private val preferencesDataStore: PreferencesDataStore,
    private val expiredTime: Long
) : PersonalizationDao {

    override suspend fun getPersonalization() =
        database.personalizationDao.getPersonalization() ?: PersonalizationEntity()

    override suspend fun clearPersonalization() {
        database.personalizationDao.clear()
    }

    // True when the last update is older than expiredTime.
    override suspend fun hasPersonalization(): Boolean {
        // A missing timestamp counts as 0, so the check returns true until the first save; with
        // expiredTime 60000 and a save 1000 ms ago, 1000 > 60000 gives false.
        val lastUpdate = preferencesDataStore.lastUpdated.first() ?: 0L
        return (System.currentTimeMillis() - lastUpdate) > expiredTime
    }

    override suspend fun savePersonalization(personalizationEntity: PersonalizationEntity) {
        database.personalizationDao.upsert(personalizationEntity)
        // If the upsert throws, this line is not reached and the old timestamp stays.
        preferencesDataStore.saveLastUpdated(System.currentTimeMillis())
    }
}
