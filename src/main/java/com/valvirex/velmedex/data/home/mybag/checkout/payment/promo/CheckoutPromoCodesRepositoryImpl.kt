/*
 * Turns the service's promo-code flows into flows of checkout results: for each emission, a
 * success has its data mapped into a Checkout while a failure passes through as is. Adding and
 * removing a code follow the same path and differ only in which service call starts the flow. No
 * state is kept between calls. Because a Kotlin flow is cold, the service is reached only when the
 * returned flow is collected.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.payment.promo

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders
import cart.CartStore as CheckoutDataMapper
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import promocodes.CheckoutPromoCodesRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Implementation of the [CheckoutPromoCodesRepository].
 * This class mediates the invocation to the data layer, transforms
 * potential responses and forwards the valid result to the domain layer.
 *
 * @property promoCodesService [CheckoutPromoCodesService],
 * @property checkoutDataMapper [CheckoutDataMapper]
 */
class CheckoutPromoCodesRepositoryImpl(
    private val promoCodesService: CheckoutPromoCodesService,
    private val checkoutDataMapper: CheckoutDataMapper,
) : CheckoutPromoCodesRepository {

    /**
     * Returns one mapped result for each value the service emits, in the same order.
     */
    override fun addPromoCode(
        code: String,
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<Checkout, ErrorInfo>> =
        promoCodesService.addPromoCode(code, leapfrogHeaders).map {
            // Declaring the type lets the mapped success and the passed-through failure be
            // returned as one Result.
            val result: Result<Checkout, ErrorInfo> =
                when (it) {
                    is Success ->
                        Success(checkoutDataMapper.map(it.data))

                    is ErrorResult ->
                        it
                }

            result
        }

    /**
     * Mirrors addPromoCode; only the service call differs.
     */
    override fun removePromoCode(
        code: String,
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<Checkout, ErrorInfo>> =
        promoCodesService.removePromoCode(code, leapfrogHeaders).map {
            val result: Result<Checkout, ErrorInfo> =
                when (it) {
                    is Success ->
                        Success(checkoutDataMapper.map(it.data))

                    is ErrorResult ->
                        it
                }

            result
        }
}
