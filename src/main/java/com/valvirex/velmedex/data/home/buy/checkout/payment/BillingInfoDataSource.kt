/*
 * Declares the three checkout payment calls that BillingInfoRepositoryImpl relies on. Each takes a
 * request body plus an optional microservice header and returns the updated CheckoutResponse or an
 * ApiError inside Result2.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingCardIdBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingInfoBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutUpdateCardBody
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface BillingInfoDataSource {
    fun sendPaymentCardId(cardIdBody: CheckoutBillingCardIdBody, microserviceHeader: String?): Result2<CheckoutResponse, ApiError>
    fun sendPaymentInfo(billingInfo: CheckoutBillingInfoBody, microserviceHeader: String?): Result2<CheckoutResponse, ApiError>
    /**
     * The body wraps the card id and CVV together with the new expiration date, as built in
     * BillingInfoRepositoryImpl.
     */
    fun updateCardExpirationDate(
        checkoutUpdateCardBody: CheckoutUpdateCardBody,
        microserviceHeader: String?
    ): Result2<CheckoutResponse, ApiError>
}
