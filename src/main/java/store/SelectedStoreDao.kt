/*
 * Room access to each brand's preferred store: read one brand's row, or insert one that replaces
 * that brand's row.
 */
package store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import storedata.SelectedStoreEntity

@Dao
interface SelectedStoreDao {
    @Query("SELECT * FROM SelectedStoreEntity WHERE brandCode = :brandCode")
    suspend fun getByBrand(brandCode: String): SelectedStoreEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(selectedStore: SelectedStoreEntity)
}
