/*
 * Declares non-suspending calls that apply an adjustment body to the cart or delete an adjustment
 * by its code, each returning the resulting cart or an error.
 */
package app.cart.api

import com.valvirex.velmedex.data.home.buy.cart.model.AdjustmentBody
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CartAdjustmentService {
    fun applyAdjustment(
        adjustment: AdjustmentBody,
        headers: Map<String, Any?>
    ): Result<CartResponse, ApiError>
    fun deleteAdjustmentInCart(
        code: String,
        headers: Map<String, Any?>
    ): Result<CartResponse, ApiError>
}
