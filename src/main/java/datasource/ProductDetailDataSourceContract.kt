/*
 * Declares two product loads, each a Flow of Result that carries the model or an ApiError.
 */
package datasource

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/** Where the product page's product comes from (app.product.data.ProductDetailDataSource). */
interface ProductDetailDataSourceContract {

    /**
     * Keyed by product id and brand, plus the xapiDate string and a map of extra query entries.
     */
    fun loadProductDetail(
        productId: String,
        brand: String,
        xapiDate: String,
        queries: Map<String, String>
    ): Flow<Result<ProductDetailModel, ApiError>>

    /**
     * This variant also takes a productType but no date, and yields a ProductDetailCapiModel
     * instead.
     */
    fun loadProductDetailCapi(
        productType: String,
        productId: String,
        brand: String,
        queries: Map<String, String>
    ): Flow<Result<ProductDetailCapiModel, ApiError>>
}
