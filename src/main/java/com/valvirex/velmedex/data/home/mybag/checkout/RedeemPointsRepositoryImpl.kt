/*
 * Wraps the points service so callers get domain checkouts instead of raw response data. Both
 * operations follow the same path. The service flow is mapped element by element, and a Success
 * has its payload converted through checkoutDataMapper.map. A Failure is re-emitted unchanged, so
 * errors keep their original ErrorInfo.
 */
package com.valvirex.velmedex.data.home.mybag.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import cart.CartStore as CheckoutDataMapper
import redeempoints.RedeemPointsRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import result.ApiError as ErrorInfo

class RedeemPointsRepositoryImpl(
    private val service: RedeemPointsService,
    private val checkoutDataMapper: CheckoutDataMapper,
) : RedeemPointsRepository {

    override fun redeemPoints(
        redeemPoints: RedeemPoints,
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<Checkout, ErrorInfo>> {
        return service.redeemPoints(redeemPoints, leapfrogHeaders).map { result ->
            when (result) {
                is Success -> Success(checkoutDataMapper.map(result.data))
                is ErrorResult -> result
            }
        }
    }

    override fun removePoints(
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<Checkout, ErrorInfo>> {
        // Unlike redeemPoints, no points payload is sent here; only the headers reach the service,
        // and the result is mapped the same way.
        return service.removePoints(leapfrogHeaders).map { result ->
            when (result) {
                is Success -> Success(checkoutDataMapper.map(result.data))
                is ErrorResult -> result
            }
        }
    }
}
