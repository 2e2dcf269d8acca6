/*
 * Declares the Retrofit POST that carries a gift message body and caller-built headers, returning
 * an unexecuted Call of CheckoutResponse.
 */
package com.valvirex.velmedex.framework.home.buy.delivery

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import annotations.SkipRefresh
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface GiftMessageService {

    /**
     * The relative path is resolved against the Retrofit base URL.
     */
    @POST("ux/mobile/v1/checkout/gift-options")
    @SkipRefresh
    fun saveGiftOptions(
        @Body giftMessageBody: GiftMessageDataSourceImpl.GiftMessageBody,
        @HeaderMap headers: Map<String, String>
    ): Call<CheckoutResponse>
}
