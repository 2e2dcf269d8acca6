/*
 * Declares one non-suspending cart read that takes only request headers and returns the cart or an
 * error.
 */
package app.cart.api

import com.valvirex.velmedex.data.home.buy.model.CartResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CartFetchService {
    fun getCart(
        headers: Map<String, Any?>
    ): Result<CartResponse, ApiError>
}
