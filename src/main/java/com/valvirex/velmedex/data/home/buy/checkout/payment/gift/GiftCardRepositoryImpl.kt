/*
 * Turns gift card add and remove calls into cold Flows that each emit a single domain Checkout
 * result. Both methods follow one pattern: call the data source, map a successful response with
 * the injected mapper, and pass a Failure through as it is. The header argument is forwarded
 * untouched and may be null.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment.gift

import cart.CartStore as CheckoutDataMapper
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import giftcard.GiftCardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class GiftCardRepositoryImpl(
    private val saveGiftCardDataSource: GiftCardDataSource,
    private val checkoutDataMapper: CheckoutDataMapper
) : GiftCardRepository {

    override fun addGiftCard(
        cardToken: String,
        pinToken: String,
        lastFourDigits: String,
        microserviceHeader: String?
    ): Flow<Result2<Checkout, ApiError>> = flow {
        // The data source call runs inside the flow builder. It happens on collection, once per
        // collector, and any exception it throws reaches the collector.
        emit(
            when (
                val checkout = saveGiftCardDataSource.addGiftCard(
                    cardToken,
                    pinToken,
                    lastFourDigits,
                    microserviceHeader
                )
            ) {
                is Success -> Success(checkoutDataMapper.map(checkout.value))
                is Failure -> checkout
            }
        )
    }

    override fun removeGiftCard(
        cardId: String,
        microserviceHeader: String?
    ): Flow<Result2<Checkout, ApiError>> = flow {
        // Mirrors adding, and the card id alone selects the card to remove.
        emit(
            when (
                val checkout = saveGiftCardDataSource.removeGiftCard(cardId, microserviceHeader)
            ) {
                is Success -> Success(checkoutDataMapper.map(checkout.value))
                is Failure -> checkout
            }
        )
    }
}
