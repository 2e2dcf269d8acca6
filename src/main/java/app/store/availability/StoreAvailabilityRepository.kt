/*
 * Declares store availability lookups, by product and store or by SKU, store and brand, each
 * delivered as a flow of StoreAvailability or ApiError.
 */
package app.store.availability

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface StoreAvailabilityRepository {

    fun getAvailabilityForProduct(productId: String, storeId: String): Flow<Result2<StoreAvailability, ApiError>>

    fun getAvailabilityForSkus(
        skuIds: String,
        storeIds: String,
        brand: String
    ): Flow<Result2<StoreAvailability, ApiError>>
}
