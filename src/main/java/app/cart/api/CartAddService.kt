/*
 * Declares a non-suspending call that submits an add-to-cart body with request headers and returns
 * the updated cart or an API error.
 */
package app.cart.api

import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CartAddService {
    fun addToCart(
        cartBody: AddToCartBody,
        headers: Map<String, Any?>
    ): Result<CartResponse, ApiError>
}
