/*
 * Forwards the points calls to RedeemPointsApi through makeCall. Unlike the checkout and
 * draft-order sources, this one takes the full header map from its callers.
 */
package checkout

import com.valvirex.velmedex.data.home.buy.checkout.RedeemPointsDataSource
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class RedeemPointsRemoteSource(private val redeemPointsApi: RedeemPointsApi) : BaseApiCaller(), RedeemPointsDataSource {

    /**
     * The headers are passed on unchanged, so any x-api-mode entry must already be in the map.
     */
    override fun redeemPoints(redeemPointsBody: RedeemPoints, headers: Map<String, Any>): Result<CheckoutResponse, ApiError> =
        makeCall(redeemPointsApi.redeemPoints(redeemPointsBody, headers))

    override fun removePoints(headers: Map<String, Any>): Result<CheckoutResponse, ApiError> =
        makeCall(redeemPointsApi.removePoints(headers))
}
