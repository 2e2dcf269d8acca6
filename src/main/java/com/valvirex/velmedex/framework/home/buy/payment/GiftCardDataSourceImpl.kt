/*
 * Adds or removes a gift card at checkout: each method builds a GiftCardService call using a
 * header map from buildMicroserviceHeaders and returns the result of the inherited makeCall.
 * Adding sends the card token, pin token and last four digits as a body, while removal names the
 * card id in the path.
 */
package com.valvirex.velmedex.framework.home.buy.payment

import androidx.annotation.Keep
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardDataSource
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import app.core.util.LocaleProvider
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class GiftCardDataSourceImpl(private val giftCardService: GiftCardService) : BaseApiCaller(),
    GiftCardDataSource {

    /**
     * Example: "m" gives {"x-api-mode": "m"} before merging, while null skips the entry and merges
     * null with an empty map.
     */
    private fun buildMicroserviceHeaders(microserviceHeader: String?): Map<String, String> {
        val microserviceHeaderMap = if (microserviceHeader != null)
            mapOf("x-api-mode" to microserviceHeader)
        else
            null
        return LocaleProvider.mergeHeaders(microserviceHeaderMap, emptyMap())
    }

    override fun addGiftCard(
        cardToken: String,
        pinToken: String,
        lastFourDigits: String,
        microserviceHeader: String?
    ): Result2<CheckoutResponse, ApiError> {
        return makeCall(
            giftCardService.addGiftCard(
                GiftCardBody(cardToken, pinToken, lastFourDigits),
                buildMicroserviceHeaders(microserviceHeader)
            )
        )
    }

    override fun removeGiftCard(
        cardId: String,
        microserviceHeader: String?
    ): Result2<CheckoutResponse, ApiError> {
        // A fresh header map is built on every call, so each request reflects only its own header
        // argument.
        return makeCall(
            giftCardService.removeGiftCard(cardId, buildMicroserviceHeaders(microserviceHeader))
        )
    }

    @Keep
    data class GiftCardBody(val cardToken: String, val pinToken: String, val lastFourDigits: String)
}
