/*
 * Requests product detail from the data source in two forms, the regular model and a Capi model.
 * Each method passes its arguments through unchanged, runs the source flow on dispatcher (IO by
 * default) and drops a result equal to the previous one.
 */
package pdp.usecases

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import datasource.ProductDetailDataSourceContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductDetailUseCase(
    private val productDetailRepository: ProductDetailDataSourceContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * queries defaults to an empty map, so callers with no extra query values can leave it out.
     */
    fun getProductDetail(
        productId: String,
        brand: String,
        xapiDate: String,
        queries: Map<String, String> = mapOf()
    ): Flow<Result<ProductDetailModel, ApiError>> {
        return productDetailRepository.loadProductDetail(productId, brand, xapiDate, queries).flowOn(dispatcher).distinctUntilChanged()
    }

    /**
     * Unlike getProductDetail, this needs a productType, takes no xapiDate and has no default for
     * queries.
     */
    fun getProductDetailCapi(
        productType: String,
        productId: String,
        brand: String,
        queries: Map<String, String>
    ): Flow<Result<ProductDetailCapiModel, ApiError>> {
        return productDetailRepository.loadProductDetailCapi(productType, productId, brand, queries).flowOn(dispatcher).distinctUntilChanged()
    }
}
