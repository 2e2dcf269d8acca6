/*
 * Saves a gift message through the data source and converts a successful CheckoutResponse into the
 * domain Checkout, using the CartStore mapper imported as CheckoutMapper, all inside a cold
 * single-value Flow.
 */
package com.valvirex.velmedex.data.home.buy.checkout.delivery.gift

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import cart.CartStore as CheckoutMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import giftmessage.GiftMessageRepository

class GiftMessageRepositoryImpl(
    private val giftMessageDataSource: GiftMessageDataSource,
    private val checkoutDataMapper: CheckoutMapper
) : GiftMessageRepository {

    override fun saveGiftMessage(message: String, microserviceHeader: String?): Flow<Result2<Checkout, ApiError>> = flow {
        // The when must cover both Success and Failure to compile as an expression. A Failure
        // keeps its ApiError untouched, so only successful responses reach the mapper.
        giftMessageDataSource.saveGiftMessage(message, microserviceHeader).also { result ->
            emit(
                when (result) {
                    is Success -> Success(checkoutDataMapper.map(result.value))
                    is Failure -> result
                }
            )
        }
    }
}
