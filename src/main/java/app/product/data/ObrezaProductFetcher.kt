/*
 * Hands the service call built from the caller's params to the base class's makeCall, which
 * produces a Result of the product model or an ApiError.
 */
package app.product.data

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import service.PixleeProductService

class ObrezaProductFetcher(private val obrezaProductService: PixleeProductService) : BaseApiCaller() {

    fun fetchObrezaProduct(
        params: MutableMap<String, String>
    ): Result2<ObrezaProductModel, ApiError> {
        return makeCall(obrezaProductService.fetchProduct(params))
    }
}
