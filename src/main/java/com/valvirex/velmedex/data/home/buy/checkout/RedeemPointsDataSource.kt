/*
 * Declares calls to apply or remove points, each taking a header map and returning a
 * CheckoutResponse or an ApiError; only the apply call takes a RedeemPoints body.
 */
package com.valvirex.velmedex.data.home.buy.checkout

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface RedeemPointsDataSource {
    fun redeemPoints(redeemPointsBody: RedeemPoints, headers: Map<String, Any>): Result<CheckoutResponse, ApiError>
    fun removePoints(headers: Map<String, Any>): Result<CheckoutResponse, ApiError>
}
