/*
 * Declares the source of product availability for a SKU in two model shapes, each delivered as a
 * flow of results holding either the model or an ApiError.
 */
package app.availability

import com.valvirex.velmedex.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.flow.Flow

interface ProductAvailabilityDataSource {
    fun getProductAvailability(productSku: String): Flow<Result2<ProductAvailabilityModel, ApiError>>
    fun getCapiProductAvailability(productSku: String): Flow<Result2<ProductAvailabilityCapiModel, ApiError>>
}
