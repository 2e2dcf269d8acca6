/*
 * Declares non-suspending cart-item updates: one targets a single item by its id with its own
 * body, the other takes a combined body; both return the cart or an error.
 */
package app.cart.api

import com.valvirex.velmedex.data.home.buy.cart.model.UpdateCartItemBodyModel
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemsBody
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CartItemService {
    fun updateCartItem(
        itemId: String,
        updateCartItemBody: UpdateCartItemBodyModel,
        headers: Map<String, Any?>
    ): Result<CartResponse, ApiError>
    fun updateCartItems(
        body: UpdateCartItemsBody,
        headers: Map<String, Any?>
    ): Result<CartResponse, ApiError>
}
