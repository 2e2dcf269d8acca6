/*
 * Declares a POST and a DELETE on the same cart points path, applying or removing reward points
 * and returning the updated cart.
 */
package app.cart2

import annotations.SkipRefresh
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.shared.buy.model.PointsCartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface RewardPointsCartService {

    /**
     * Only these two endpoints in these files carry SkipRefresh.
     */
    @POST("ux/mobile/v1/cart/points")
    @SkipRefresh
    @JvmSuppressWildcards
    fun applyPoints(
        @Body pointsBody: PointsCartBody,
        @HeaderMap headers: Map<String, Any?>
    ): Call<CartResponse>

    @DELETE("ux/mobile/v1/cart/points")
    @SkipRefresh
    @JvmSuppressWildcards
    fun removeRewardPoints(@HeaderMap headers: Map<String, Any?>):Call<CartResponse>
}
