/*
 * Prepares and executes requests to two product-detail endpoints through makeCall, returning a
 * Result of the model or an ApiError. The standard request is built from a header map chosen by a
 * feature flag plus a brand-market header. The CAPI request uses default query parameters merged
 * with the caller's queries.
 */
package app.product.data

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import optimizely.OptimizelyClient
import app.core.UrlParamHelpers
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.product.api.ProductDetailService

class ProductDetailRepository constructor(
    private val productDetailService: ProductDetailService,
    private val featureFlagHelper: OptimizelyClient,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences
) : BaseApiCaller() {

    fun fetchProductDetail(
        productId: String,
        brand: String,
        xapiDate: String,
        queries: Map<String, String>
    ): Result2<ProductDetailModel, ApiError> {

        // The base headers depend on isRemoteCached. set then writes X-BrandMarket, so brand "abc"
        // yields "abc-US" and replaces any value the helper already put under that key.
        val headers =
            UrlParamHelpers.chasHeaders(featureFlagHelper.isRemoteCached).apply {
                set("X-BrandMarket", "$brand-US")
            }

        return makeCall(productDetailService.getProductDetail(productId, null, headers, queries))
    }

    fun fetchProductDetailCapi(
        productType: String,
        productId: String,
        brand: String,
        queries: Map<String, String>
    ): Result2<ProductDetailCapiModel, ApiError> {

        val params = LinkedHashMap<String, String>().apply {
            put("brand", brand)
            put("market", "US")
            put("locale", "en_US")
            put("channel", "ONL")
            // putAll runs after the defaults, so any caller query with the same key wins. For
            // example, queries locale=fr_FR replaces en_US.
            putAll(queries)
        }

        return makeCall(productDetailService.getProductDetailCapi(productType, productId, params))
    }
}
