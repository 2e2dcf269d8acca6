package storedata

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The store chosen as preferred for one brand; one row a brand code.
 */
@Entity
data class SelectedStoreEntity(
    @PrimaryKey val brandCode: String,
    val storeId: String
)
