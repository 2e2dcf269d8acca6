/*
 * Synchronous contract for fetching product availability in two shapes, one keyed by product ids
 * and one by a SKU, each returning its model or an ApiError via Result2.
 */
package product.availability

import com.valvirex.velmedex.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface ProductAvailabilityDataSource {

    fun getCapiProductAvailability(
        productIds: String
    ): Result2<ProductAvailabilityCapiModel, ApiError>

    fun getProductAvailability(
        productSku: String
    ): Result2<ProductAvailabilityModel, ApiError>
}
