package pdp.usecases

import app.store.availability.StoreAvailabilityRepository
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import kotlinx.coroutines.flow.Flow
import gm0.j_2
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class StoreAvailabilityUseCase(
    private val repository: StoreAvailabilityRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * skuIds and storeIds are single strings passed on as given. Any joining of several ids is
     * left to the caller.
     */
    fun getStoreAvailabilityBySkus(
        skuIds: String,
        storeIds: String,
        brand: String
    ): Flow<Result<StoreAvailability, ApiError>> {
        return j_2.p(j_2.J(repository.getAvailabilityForSkus(skuIds, storeIds, brand), dispatcher))
    }

    /**
     * Unlike the SKU lookup, this one takes no brand argument.
     */
    fun getStoreAvailabilityByProduct(
        productId: String,
        storeId: String
    ): Flow<Result<StoreAvailability, ApiError>> {
        return j_2.p(j_2.J(repository.getAvailabilityForProduct(productId, storeId), dispatcher))
    }

}
