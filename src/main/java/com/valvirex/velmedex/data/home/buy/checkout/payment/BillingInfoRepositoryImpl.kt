/*
 * Turns domain payment inputs into request bodies, sends them through BillingInfoDataSource, and
 * maps each successful CheckoutResponse to a domain Checkout with the shared CheckoutMapper. All
 * three methods follow one pattern: build the body, make one synchronous data-source call when the
 * returned cold Flow is collected, then emit a single Result2 in which a Failure passes through
 * unmapped. The instance holds only its injected source and mappers, so the methods can be called
 * in any order, and each collection repeats the request.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment

import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingCardIdBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingInfoBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutCardIdBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutUpdateCardBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutUpdateCardBodyCard
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard
import app.checkout.mapper.BillingAddressMapper as CheckoutAddressMapper
import mapper.CheckoutCardBodyMapper
import cart.CartStore as CheckoutMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import billing.BillingInfoRepository

/**
 * The address and card mappers are used only by sendPaymentInfo, while checkoutDataMapper converts
 * every successful response.
 */
class BillingInfoRepositoryImpl(
    private val billingInfoDataSource: BillingInfoDataSource,
    private val addressMapper: CheckoutAddressMapper,
    private val cardMapper: CheckoutCardBodyMapper,
    private val checkoutDataMapper: CheckoutMapper
) : BillingInfoRepository {

    override fun sendPaymentCardId(cardId: String, microserviceHeader: String?): Flow<Result2<Checkout, ApiError>> = flow {
        // Only the card id comes from the caller. The other CheckoutCardIdBody field is fixed
        // here, so callers cannot set it.
        billingInfoDataSource.sendPaymentCardId(
            CheckoutBillingCardIdBody(CheckoutCardIdBody(cardId, "")),
            microserviceHeader
        ).also { result ->
                emit(
                    when(result) {
                        is Success -> Success(checkoutDataMapper.map(result.value))
                        is Failure -> result
                    }
                )
        }
    }

    override fun sendPaymentInfo(
        checkoutCard: CheckoutCard,
        address: CheckoutAddress,
        microserviceHeader: String?
    ): Flow<Result2<Checkout, ApiError>> = flow {
        // The address and card are mapped before the call, so a mapper exception surfaces at
        // collection time, before any request is made.
        billingInfoDataSource.sendPaymentInfo(
            CheckoutBillingInfoBody(
                addressMapper.map(address),
                cardMapper.map(checkoutCard)
            ),
            microserviceHeader
        ).also { result ->
            emit(
                when( result) {
                    is Success -> Success(checkoutDataMapper.map(result.value))
                    is Failure -> result
                }
            )
        }
    }

    override fun updateExpirationDate(
        cardId: String,
        cvv: String,
        expirationDate: String,
        microserviceHeader: String?
    ): Flow<Result2<Checkout, ApiError>> = flow {
        // The three strings go into the body as given, with no checks here on format or emptiness.
        billingInfoDataSource.updateCardExpirationDate(
            CheckoutUpdateCardBody(
                CheckoutUpdateCardBodyCard(cardId, cvv, expirationDate),
            ),
            microserviceHeader
        ).also { result ->
            emit(
                when(result) {
                    is Success -> Success(checkoutDataMapper.map(result.value))
                    is Failure -> result
                }
            )
        }
    }
}
