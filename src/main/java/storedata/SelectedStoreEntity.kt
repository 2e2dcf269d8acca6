package storedata

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The store chosen as preferred for one brand; one row a brand code, with the store itself as JSON.
 */
@Entity
data class SelectedStoreEntity(
    @PrimaryKey val brandCode: String,
    val storeId: String,
    val store: String
)
