/*
 * Exposes applying and removing points as cold Flows that each emit one Result. The header map
 * goes to the service as is; on success the returned CheckoutResponse is mapped to a Checkout with
 * the shared mapper, so both operations yield the same domain type as the other checkout
 * repositories.
 */
package com.valvirex.velmedex.data.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import cart.CartStore as CheckoutResponseMapperImpl
import repository.RedeemPointsRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class RedeemPointsRepositoryImpl(
    private val service: RedeemPointsDataSource,
    private val checkoutDataMapper: CheckoutResponseMapperImpl
) : RedeemPointsRepository {

    override fun redeemPoints(redeemPoints: RedeemPoints, headers: Map<String, Any>): Flow<Result<Checkout, ApiError>> =
        flow {
            // Nothing runs until collection; each collect makes a fresh service call with the same
            // RedeemPoints body and headers.
            emit(
                when (val response = service.redeemPoints(redeemPoints, headers)) {
                    is Success -> Success(checkoutDataMapper.map(response.value))
                    is Failure -> response
                }
            )
        }

    override fun removePoints(headers: Map<String, Any>): Flow<Result<Checkout, ApiError>> = flow {
        // A Failure is returned without mapping, keeping the service's ApiError intact for the
        // collector.
        emit(
            when (val response = service.removePoints(headers)) {
                is Success -> Success(checkoutDataMapper.map(response.value))
                is Failure -> response
            }
        )
    }
}
