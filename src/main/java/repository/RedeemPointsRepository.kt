package repository

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * Redeems reward points on the order and takes them off again; each answers with the updated
 * checkout.
 */
interface RedeemPointsRepository {
    fun redeemPoints(redeemPoints: RedeemPoints, headers: Map<String, Any>): Flow<Result<Checkout, ApiError>>

    fun removePoints(headers: Map<String, Any>): Flow<Result<Checkout, ApiError>>
}
