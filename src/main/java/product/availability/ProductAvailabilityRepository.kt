/*
 * Wraps the synchronous availability data source in cold Flows to satisfy the app-level
 * availability interface. Each flow calls the data source only when collected and then emits
 * exactly one result.
 */
package product.availability

import com.valvirex.velmedex.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class ProductAvailabilityRepository(
    private val productAvailabilityDataSource: ProductAvailabilityDataSource
) : app.availability.ProductAvailabilityDataSource {

    override fun getCapiProductAvailability(
        productSku: String
    ): Flow<Result2<ProductAvailabilityCapiModel, ApiError>> = flow {
        // The value named productSku is passed unchanged as the data source's productIds argument.
        emit(productAvailabilityDataSource.getCapiProductAvailability(productSku))
    }

    override fun getProductAvailability(
        productSku: String
    ): Flow<Result2<ProductAvailabilityModel, ApiError>> = flow {
        emit(productAvailabilityDataSource.getProductAvailability(productSku))
    }

}
