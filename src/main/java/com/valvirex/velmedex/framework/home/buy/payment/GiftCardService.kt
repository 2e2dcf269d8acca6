/*
 * Declares the Retrofit endpoints for gift cards: a DELETE by card id in the path and a POST with
 * a GiftCardBody, both taking a string-valued header map.
 */
package com.valvirex.velmedex.framework.home.buy.payment

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import annotations.SkipRefresh
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface GiftCardService {

    /**
     * Map<String, String> needs no JvmSuppressWildcards because String is final, so Kotlin emits
     * no wildcard in the Java signature.
     */
    @DELETE("ux/mobile/v1/checkout/gift-card/{id}")
    @SkipRefresh
    fun removeGiftCard(
        @Path("id") cardId: String,
        @HeaderMap headers: Map<String, String>
    ): Call<CheckoutResponse>

    @POST("ux/mobile/v1/checkout/gift-card")
    @SkipRefresh
    fun addGiftCard(
        @Body giftCardBody: GiftCardDataSourceImpl.GiftCardBody,
        @HeaderMap headers: Map<String, String>
    ): Call<CheckoutResponse>
}
