/*
 * Adapts the item-update endpoints to CartItemService: updateCartItem changes one item by id with
 * an UpdateCartItemBodyModel, while updateCartItems sends an UpdateCartItemsBody to the items path
 * with no id; each result comes back through makeCall as Result2 of CartResponse or ApiError.
 */
package app.cart2

import app.cart.api.CartItemService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.data.home.buy.cart.model.UpdateCartItemBodyModel
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemsBody
import com.valvirex.velmedex.framework.shared.BaseApiCaller

class UpdateCartItemClient(
    private val updateCartItemService: UpdateCartItemService
) : BaseApiCaller(), CartItemService {

    override fun updateCartItem(
        itemId: String,
        updateCartItemBody: UpdateCartItemBodyModel,
        headers: Map<String, Any?>
    ): Result2<CartResponse, ApiError> {
        // Arguments are forwarded in the order the service declares them: path id, body, then
        // headers.
        return makeCall(
            updateCartItemService.updateCartItem(
                itemId,
                updateCartItemBody,
                headers
            )
        )
    }

    override fun updateCartItems(
        body: UpdateCartItemsBody,
        headers: Map<String, Any?>
    ): Result2<CartResponse, ApiError> {
        return makeCall(updateCartItemService.updateCartItems(body, headers))
    }
}
