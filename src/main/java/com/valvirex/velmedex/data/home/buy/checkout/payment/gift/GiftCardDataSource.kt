/*
 * Declares two synchronous gift card calls, add and remove. Each returns either the raw checkout
 * response or an ApiError, and the repository maps a success into a domain checkout.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment.gift

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface GiftCardDataSource {
    fun addGiftCard(
        cardToken: String,
        pinToken: String,
        lastFourDigits: String,
        microserviceHeader: String?
    ) : Result2<CheckoutResponse, ApiError>
    fun removeGiftCard(
        cardId: String,
        microserviceHeader: String?
    ) : Result2<CheckoutResponse, ApiError>
}
