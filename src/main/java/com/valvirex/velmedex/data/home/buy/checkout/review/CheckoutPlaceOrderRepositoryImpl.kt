/*
 * Turns the data source's order placement into a cold Flow. Each collection calls the data source
 * once and emits exactly one value. A successful raw response is converted to the domain
 * CheckoutPlaceOrder through CheckoutPlaceOrderMapper, and a failure is passed through unchanged.
 */
package com.valvirex.velmedex.data.home.buy.checkout.review

import com.valvirex.velmedex.data.home.mybag.checkout.review.mapper.CheckoutPlaceOrderMapper
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.buy.checkout.review.CheckoutPlaceOrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Checkout Place Order Repository Implementation
 */
class CheckoutPlaceOrderRepositoryImpl(
    private val checkoutPlaceOrderDataSource: CheckoutPlaceOrderDataSource,
    private val checkoutPlaceOrderMapper: CheckoutPlaceOrderMapper
) : CheckoutPlaceOrderRepository {

    override fun placeOrder(cvv: String?, orderDeviceId: String?, microserviceHeader: String?, isSyntheticOrder: Boolean): Flow<Result2<CheckoutPlaceOrder, ApiError>> {
        return flow {
            // This runs only when the Flow is collected, and again on every new collection, so
            // collecting the same Flow twice places the order twice.
            val response = checkoutPlaceOrderDataSource.placeOrder(cvv, orderDeviceId, microserviceHeader, isSyntheticOrder)
            emit(
                when (response) {
                    is Success -> {
                        Success(checkoutPlaceOrderMapper.toCheckoutPlaceOrder((response.value)))
                    }

                    is Failure -> {
                        // The failure is emitted as-is, keeping its original ApiError.
                        response
                    }
                }

            )
        }
    }

}
