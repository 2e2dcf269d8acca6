/*
 * Places an order by passing the CVV and headers to the service and turning each emitted success
 * into a CheckoutPlaceOrder, while failures flow on unchanged; the service is reached only once
 * the returned flow is collected.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.review

import com.valvirex.velmedex.data.home.mybag.checkout.review.mapper.CheckoutPlaceOrderMapper
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import placeorder.CheckoutPlaceOrderRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Implementation of the [CheckoutPlaceOrderRepository].
 * This class mediates the invocation to the data layer, transforms
 * potential responses and forwards the valid result to the domain layer.
 *
 * @property checkoutPlaceOrderService [CheckoutPlaceOrderService] to invoke.
 */
class CheckoutPlaceOrderRepositoryImpl(
    private val checkoutPlaceOrderService: CheckoutPlaceOrderService,
    private val checkoutPlaceOrderMapper: CheckoutPlaceOrderMapper
) : CheckoutPlaceOrderRepository {
    /**
     * Emits one result per service emission, and the CVV goes to the service as given, with no
     * checks here.
     */
    override fun placeOrder(
        cvv: String,
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<CheckoutPlaceOrder, ErrorInfo>> =
        checkoutPlaceOrderService.placeOrder(cvv, leapfrogHeaders).map {
            // The declared type lets the mapped success and the untouched failure share one Result
            // type, so callers get the service's error value as it was emitted.
            val result: Result<CheckoutPlaceOrder, ErrorInfo> = when (it) {
                is Success ->
                    Success(checkoutPlaceOrderMapper.toCheckoutPlaceOrder(it.data))
                is ErrorResult ->
                    it
            }
            result
        }
}
