/*
 * Adapts the Retrofit add-to-cart endpoint to the CartAddService contract, so callers get a
 * Result2 of CartResponse or ApiError instead of a raw Call.
 */
package app.cart2

import app.cart.api.CartAddService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.framework.shared.BaseApiCaller

class AddToCartClient(
    private val addToCartService: AddToCartService
) : BaseApiCaller(), CartAddService {

    override fun addToCart(cartBody: AddToCartBody, headers: Map<String, Any?>): Result2<CartResponse, ApiError> {
        // The Call is built here with the caller's body and headers unchanged, then handed to
        // makeCall, which returns it as the Result2.
        return makeCall(addToCartService.addToCart(cartBody, headers))
    }
}
