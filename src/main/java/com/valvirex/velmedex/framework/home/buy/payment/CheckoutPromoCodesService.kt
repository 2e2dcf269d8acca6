/*
 * Declares the Retrofit endpoints for promo codes: the POST adds a code sent in the body, and the
 * DELETE removes the code named in the path segment.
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

interface CheckoutPromoCodesService {

    /**
     * JvmSuppressWildcards keeps the map parameter's Java type as Map<String, Object> with no
     * wildcard, the form Retrofit reads by reflection.
     */
    @POST("ux/mobile/v1/checkout/promotions")
    @SkipRefresh
    @JvmSuppressWildcards
    fun addPromoCode(
        @Body code: CheckoutPromoCodesDataSourceImpl.PromoCodeBody,
        @HeaderMap headers: Map<String, Any>
    ): Call<CheckoutResponse>

    /**
     * Retrofit URL-encodes the code before placing it in the path.
     */
    @DELETE("ux/mobile/v1/checkout/promotions/{code}")
    @SkipRefresh
    @JvmSuppressWildcards
    fun removePromoCode(
        @Path("code") promoCode: String,
        @HeaderMap microserviceHeader: Map<String, Any>
    ): Call<CheckoutResponse>
}
