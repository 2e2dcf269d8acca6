/*
 * Adapts the reward-points endpoints to CartPointsService: applyPoints sends a PointsCartBody,
 * removeRewardPoints sends only headers, and both return makeCall's Result2 of CartResponse or
 * ApiError.
 */
package app.cart2

import app.cart.api.CartPointsService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.shared.buy.model.PointsCartBody
import com.valvirex.velmedex.framework.shared.BaseApiCaller

class RewardPointsCartClient(
    private val rewardPointsCartService: RewardPointsCartService
) : BaseApiCaller(), CartPointsService {

    override fun applyPoints(pointsBody: PointsCartBody, headers: Map<String, Any?>): Result2<CartResponse, ApiError> {
        return makeCall(rewardPointsCartService.applyPoints(pointsBody, headers))
    }
    /**
     * Removal takes no body; the DELETE on the points path is sent with headers only.
     */
    override fun removeRewardPoints(headers: Map<String, Any?>): Result2<CartResponse, ApiError> {
        return makeCall(rewardPointsCartService.removeRewardPoints(headers))
    }
}
