/*
 * Looks up store stock in two ways: by SKU ids, store ids and brand, or by one product in one
 * store. Both give a StoreAvailability or an ApiError. Each runs the repository flow on dispatcher
 * and drops a result equal to the previous one.
 */
package pdp.usecases

import app.store.availability.StoreAvailabilityRepository
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class StoreAvailabilityUseCase(
    private val repository: StoreAvailabilityRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getStoreAvailabilityBySkus(
        skuIds: String,
        storeIds: String,
        brand: String
    ): Flow<Result<StoreAvailability, ApiError>> {
        return repository.getAvailabilityForSkus(skuIds, storeIds, brand).flowOn(dispatcher).distinctUntilChanged()
    }

    /**
     * This lookup takes no brand and only one store id, unlike getStoreAvailabilityBySkus.
     */
    fun getStoreAvailabilityByProduct(
        productId: String,
        storeId: String
    ): Flow<Result<StoreAvailability, ApiError>> {
        return repository.getAvailabilityForProduct(productId, storeId).flowOn(dispatcher).distinctUntilChanged()
    }

}
