/*
 * Declares access to the single stored personalization entity: read, insert, upsert and clear.
 */
package app.personalization

import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity

interface PersonalizationDao {
    fun getPersonalization(): PersonalizationEntity?

    suspend fun insertEntity(entity: PersonalizationEntity) {
        insert(entity)
    }

    suspend fun insert(personalization: PersonalizationEntity)

    suspend fun upsert(personalizationEntity: PersonalizationEntity)

    fun clear()
}
