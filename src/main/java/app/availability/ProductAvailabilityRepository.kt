/*
 * Wraps the availability data source so that each stream runs its upstream on a chosen dispatcher
 * and drops repeated equal results; both functions build the same pipeline and differ only in
 * model type.
 */
package app.availability

import com.valvirex.velmedex.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The dispatcher defaults to Dispatchers.IO; passing another one changes where the source's flow
 * executes.
 */
class ProductAvailabilityRepository(
    private val productAvailabilityRepository: ProductAvailabilityDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * flowOn moves only the upstream source onto the dispatcher, while distinctUntilChanged runs
     * in the collector's context and skips a result equal to the one before it, so two identical
     * results in a row reach the collector once.
     */
    fun observeProductAvailability(productSku: String): Flow<Result2<ProductAvailabilityModel, ApiError>> =
        productAvailabilityRepository.getProductAvailability(productSku)
            .flowOn(dispatcher)
            .distinctUntilChanged()

    fun observeCapiProductAvailability(productSku: String): Flow<Result2<ProductAvailabilityCapiModel, ApiError>> =
        productAvailabilityRepository.getCapiProductAvailability(productSku)
            .flowOn(dispatcher)
            .distinctUntilChanged()
}
