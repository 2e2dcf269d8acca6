package storedata

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A store cached from a locator search, keyed by its id, with the store itself as JSON; create copies a selected-store
 * row without its brand code.
 */
@Entity
data class StoreEntity(
    @PrimaryKey val storeId: String,
    val store: String
) {
    companion object {
        fun create(selectedStore: SelectedStoreEntity): StoreEntity = StoreEntity(selectedStore.storeId, selectedStore.store)
    }
}
