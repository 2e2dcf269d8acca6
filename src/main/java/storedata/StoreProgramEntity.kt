package storedata

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A store's program row; VelmedexDatabase lists the table, nothing reads or writes it yet.
 */
@Entity
data class StoreProgramEntity(
    @PrimaryKey val storeId: String
)
