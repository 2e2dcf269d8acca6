/*
 * Sends checkout payment data to the billing service and turns each reply into a domain Checkout
 * result. Each public method builds a request body from its arguments, hands it to
 * BillingInfoService together with the caller's LeapfrogHeaders, and maps every emission of the
 * returned Flow through toCheckoutResult. The repository keeps no state of its own between calls,
 * so calls need no particular order.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.payment

import com.valvirex.velmedex.data.home.mybag.checkout.mapper.CheckoutAddressBodyMapper
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.mybag.checkout.payment.model.CheckoutBillingCardIdBody
import com.valvirex.velmedex.data.home.mybag.checkout.payment.model.CheckoutBillingInfoBody
import com.valvirex.velmedex.data.home.mybag.checkout.payment.model.CheckoutCardBody
import com.valvirex.velmedex.data.home.mybag.checkout.payment.model.CheckoutCardIdBody
import com.valvirex.velmedex.data.home.mybag.checkout.payment.model.CheckoutUpdateCardBody
import com.valvirex.velmedex.data.home.mybag.checkout.payment.model.CheckoutUpdateCardBodyCard
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import cart.CartStore as CheckoutDataMapper
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import result.ApiError as ErrorInfo
import sg.BillingInfoRepository

/**
 * Gets the service and both mappers through its constructor; addressMapper is used only for
 * new-card payments, and checkoutDataMapper only on successful replies.
 */
class BillingInfoRepositoryImpl(
    private val billingInfoService: BillingInfoService,
    private val addressMapper: CheckoutAddressBodyMapper,
    private val checkoutDataMapper: CheckoutDataMapper
) : BillingInfoRepository {

    override fun sendPaymentInfo(
        cardNumber: String,
        expirationDate: String,
        cvv: String,
        address: CheckoutAddress,
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<Checkout, ErrorInfo>> {
        // Nests the card fields and the address, after addressMapper converts it into its body
        // form, inside one billing body, so card and address go out in a single request.
        return billingInfoService.sendPaymentInfo(
            checkoutBillingInfoBody = CheckoutBillingInfoBody(
                address = addressMapper.toAddressBody(address),
                card = CheckoutCardBody(
                    cardNumber = cardNumber,
                    expirationDate = expirationDate,
                    cvv = cvv
                )
            ),
            leapfrogHeaders = leapfrogHeaders
        ).map { result ->
            toCheckoutResult(result)
        }
    }

    override fun sendPaymentCardId(
        cardId: String,
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<Checkout, ErrorInfo>> {
        // Pays with a card that is already stored, sending only its id; the address is not part of
        // this request.
        return billingInfoService.sendPaymentCardId(
            CheckoutBillingCardIdBody(
                CheckoutCardIdBody(
                    cardId,
                    ""
                )
            ), leapfrogHeaders
        ).map { result ->
            toCheckoutResult(result)
        }
    }

    override fun updateExpirationDate(
        cardId: String,
        cvv: String,
        expirationDate: String,
        leapfrogHeaders: LeapfrogHeaders
    ): Flow<Result<Checkout, ErrorInfo>> {
        // Sends the card id with the new expiration date and cvv, and returns the same kind of
        // Checkout result as the two payment calls.
        return billingInfoService.updateCardExpirationDate(
            checkoutUpdateCardBody = CheckoutUpdateCardBody(
                card = CheckoutUpdateCardBodyCard(
                    cardId = cardId,
                    cvv = cvv,
                    expirationDate = expirationDate
                )
            ), leapfrogHeaders = leapfrogHeaders
        ).map { result ->
            toCheckoutResult(result)
        }
    }

    /**
     * A Success has its CheckoutResponse converted by checkoutDataMapper, while an ErrorResult is
     * returned as it is, so service errors reach the caller unchanged.
     */
    private fun toCheckoutResult(result: Result<CheckoutResponse, ErrorInfo>): Result<Checkout, ErrorInfo> =
        when (result) {
            is Success -> Success(checkoutDataMapper.map(result.value))
            is ErrorResult -> result
        }
}
