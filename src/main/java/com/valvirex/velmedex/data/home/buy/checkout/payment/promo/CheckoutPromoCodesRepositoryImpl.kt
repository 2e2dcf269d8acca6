/*
 * Exposes promo code add and remove as cold Flows that each emit one result. On success the result
 * is the data source response mapped to a domain Checkout, and otherwise it is the original
 * Failure. The header map passes straight through to the data source.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment.promo

import cart.CartStore as CheckoutDataMapper
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import promocode.PromoCodesRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class CheckoutPromoCodesRepositoryImpl(
    private val promoCodesService: CheckoutPromoCodesDataSource,
    private val checkoutDataMapper: CheckoutDataMapper
) : PromoCodesRepository {
    override fun addPromoCode(
        code: String,
        headers: Map<String, Any>
    ): Flow<Result2<Checkout, ApiError>> = flow {
        // Runs at collection time, once per collector. An exception from the service is not caught
        // here and ends the flow.
        emit(
            when (val checkout = promoCodesService.addPromoCode(code, headers)) {
                is Success -> Success(checkoutDataMapper.map(checkout.value))
                is Failure -> checkout
            }
        )
    }

    override fun removePromoCode(
        code: String,
        headers: Map<String, Any>
    ): Flow<Result2<Checkout, ApiError>> = flow {
        // Takes the same code and header map arguments as adding, and its result is mapped the
        // same way.
        emit(
            when (val checkout = promoCodesService.removePromoCode(code, headers)) {
                is Success -> Success(checkoutDataMapper.map(checkout.value))
                is Failure -> checkout
            }
        )
    }
}
