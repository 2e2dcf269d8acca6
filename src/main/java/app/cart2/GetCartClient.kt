/*
 * Adapts the Retrofit cart GET to CartFetchService, passing headers through and letting makeCall
 * return a Result2 of CartResponse or ApiError.
 */
package app.cart2

import app.cart.api.CartFetchService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller

class GetCartClient(
    private val getCartService: GetCartService
) : BaseApiCaller(), CartFetchService {

    override fun getCart(headers: Map<String, Any?>): Result2<CartResponse, ApiError> {
        return makeCall(getCartService.getCart(headers))
    }
}
