/*
 * Declares non-suspending calls to apply points from a body or remove reward points using only
 * headers, each returning the cart or an API error.
 */
package app.cart.api

import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.shared.buy.model.PointsCartBody
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CartPointsService {
    fun applyPoints(pointsBody: PointsCartBody, headers: Map<String, Any?>): Result<CartResponse, ApiError>
    fun removeRewardPoints(headers: Map<String, Any?>): Result<CartResponse, ApiError>
}
