/*
 * Turns each store into a location of its id, name and coordinates, keeping list order.
 */
package app.store2

import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.domain.home.shared.account.store.model.StoreLocation

class StoreLocationMapper {

    fun toLocations(stores: List<Store>): List<StoreLocation> = stores.map { store ->
        StoreLocation(store.id, store.storeName, store.latitude, store.longitude)
    }
}
