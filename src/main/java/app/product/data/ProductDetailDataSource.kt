/*
 * Exposes the repository's two product-detail fetches as cold Flows. Each emits exactly one Result
 * per collection, with no mapping or retry, and all arguments are passed straight to the
 * repository.
 */
package app.product.data

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import datasource.ProductDetailDataSourceContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class ProductDetailDataSource constructor(private val productDetailDataSourceImpl: ProductDetailRepository) :
    ProductDetailDataSourceContract {

    override fun loadProductDetail(
        productId: String,
        brand: String,
        xapiDate: String,
        queries: Map<String, String>
    ): Flow<Result2<ProductDetailModel, ApiError>> {

        // Because the repository call sits inside the builder, it runs only when the flow is
        // collected, in the collector's coroutine context, and runs again on every new collection.
        return flow {
            emit(productDetailDataSourceImpl.fetchProductDetail(productId, brand, xapiDate, queries))
        }
    }

    override fun loadProductDetailCapi(
        productType: String,
        productId: String,
        brand: String,
        queries: Map<String, String>
    ): Flow<Result2<ProductDetailCapiModel, ApiError>> {

        return flow {
            // This follows the same single-emission pattern, with productType selecting the CAPI
            // resource.
            emit(productDetailDataSourceImpl.fetchProductDetailCapi(productType, productId, brand, queries))
        }
    }
}
