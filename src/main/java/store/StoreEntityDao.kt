/*
 * Room access to cached stores: fetch those whose ids are in a list, or insert many, replacing
 * rows with matching ids.
 */
package store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import storedata.StoreEntity

@Dao
interface StoreEntityDao {
    @Query("SELECT * FROM StoreEntity WHERE storeId IN (:ids)")
    suspend fun getStoresByIds(ids: List<String>): List<StoreEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(stores: List<StoreEntity>)
}
