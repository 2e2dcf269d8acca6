/*
 * Sends a gift message for checkout: saveGiftMessage wraps the text in GiftMessageBody, builds a
 * header map, and hands the Retrofit call from GiftMessageService to the inherited makeCall, whose
 * return value becomes the method's result.
 */
package com.valvirex.velmedex.framework.home.buy.delivery

import androidx.annotation.Keep
import com.valvirex.velmedex.data.home.buy.checkout.delivery.gift.GiftMessageDataSource
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import app.core.util.LocaleProvider
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class GiftMessageDataSourceImpl(private val giftMessageService: GiftMessageService) : BaseApiCaller(),
    GiftMessageDataSource {

    override fun saveGiftMessage(
        message: String,
        microserviceHeader: String?
    ): Result2<CheckoutResponse, ApiError> {
        // The x-api-mode entry exists only when a header value is given; for null, null itself is
        // passed on to mergeHeaders together with an empty map.
        val microserviceHeaderMap = if (microserviceHeader != null)
            mapOf("x-api-mode" to microserviceHeader)
        else
            null
        return makeCall(
            giftMessageService.saveGiftOptions(
                GiftMessageBody(message),
                LocaleProvider.mergeHeaders(microserviceHeaderMap, emptyMap())
            )
        )
    }

    @Keep
    data class GiftMessageBody(val messageText: String)
}
