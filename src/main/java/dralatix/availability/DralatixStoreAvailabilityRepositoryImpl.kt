/*
 * Adapts a store-availability data source to the repository contract by wrapping each call in a
 * cold Flow. Nothing runs until the Flow is collected. Each collection calls the data source again
 * and emits its single Result2 unchanged, whether success or ApiError.
 */
package dralatix.availability

import app.store.availability.StoreAvailabilityRepository
import bopisdata.DralatixStoreAvailabilityDataSource
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class DralatixStoreAvailabilityRepositoryImpl(
    private val dralatixStoreAvailabilityDataSource: DralatixStoreAvailabilityDataSource
) : StoreAvailabilityRepository {

    override fun getAvailabilityForProduct(
        productId: String,
        storeId: String
    ): Flow<Result2<StoreAvailability, ApiError>> {
        return flow { emit(dralatixStoreAvailabilityDataSource.getAvailabilityForProduct(productId, storeId)) }
    }

    /**
     * skuIds and storeIds are single strings that are forwarded as-is, with no splitting or checks
     * here.
     */
    override fun getAvailabilityForSkus(
        skuIds: String,
        storeIds: String,
        brand: String
    ): Flow<Result2<StoreAvailability, ApiError>> {
        return flow {
            emit(dralatixStoreAvailabilityDataSource.getAvailabilityForSkus(skuIds, storeIds, brand))
        }
    }

}
