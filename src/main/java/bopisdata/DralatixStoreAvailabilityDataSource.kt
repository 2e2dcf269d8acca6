package bopisdata

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import result.ApiError

/**
 * Pick-up stock of a product's SKUs in the shopper's stores, one call per lookup.
 */
interface DralatixStoreAvailabilityDataSource {
    fun getAvailabilityForProduct(productId: String, storeId: String): Result2<StoreAvailability, ApiError>

    fun getAvailabilityForSkus(skuIds: String, storeIds: String, brand: String): Result2<StoreAvailability, ApiError>
}
