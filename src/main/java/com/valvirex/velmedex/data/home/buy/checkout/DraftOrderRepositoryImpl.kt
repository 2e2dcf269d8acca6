/*
 * Turns the draft-order data source into cold Flows, one per payment type. Each method runs its
 * data source call only when the Flow is collected, maps a successful CheckoutResponse to a
 * Checkout with the shared mapper, and emits a single Result; collecting the same Flow twice calls
 * the data source twice.
 */
package com.valvirex.velmedex.data.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import cart.CartStore as CheckoutResponseMapperImpl
import repository.DraftOrderRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class DraftOrderRepositoryImpl(
    private val draftOrderDataSource: DraftOrderDataSource,
    private val checkoutDataMapper: CheckoutResponseMapperImpl
) : DraftOrderRepository {

    override fun createAfterpayDraftOrder(
        afterpayDraftOrder: AfterpayDraftOrder,
        microserviceHeader: String?
    ): Flow<Result<Checkout, ApiError>> = flow {
        // A Failure passes through untouched, so an ApiError from the Afterpay call reaches the
        // collector without going through the mapper.
        emit(
            when (val response = draftOrderDataSource.createAfterpayDraftOrder(afterpayDraftOrder, microserviceHeader)) {
                is Success -> Success(checkoutDataMapper.map(response.value))
                is Failure -> response
            }
        )
    }

    override fun createPayPalDraftOrder(
        draftOrder: PayPalDraftOrder,
        microserviceHeader: String?
    ): Flow<Result<Checkout, ApiError>> = flow {
        // The non-suspending data source call runs in the collector's coroutine context, since
        // this builder applies no dispatcher of its own.
        emit(
            when (val response = draftOrderDataSource.createPayPalDraftOrder(draftOrder, microserviceHeader)) {
                is Success -> Success(checkoutDataMapper.map(response.value))
                is Failure -> response
            }
        )
    }
}
