/*
 * Suspending storage contract for one personalization entity with no key: read it, which may give
 * null, save it, clear it, or check for it.
 */
package personalization.data

import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity

interface PersonalizationDao {

    suspend fun getPersonalization(): PersonalizationEntity?

    suspend fun savePersonalization(personalizationEntity: PersonalizationEntity)

    suspend fun clearPersonalization()

    suspend fun hasPersonalization(): Boolean
}
