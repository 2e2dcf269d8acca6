package payment

import annotations.SkipRefresh
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingCardIdBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingInfoBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutUpdateCardBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT

interface BillingApi {

    /** A new card with its billing address becomes the payment. */
    @POST("ux/mobile/v1/checkout/billing-info")
    @SkipRefresh
    fun sendPaymentInfo(@Body billingInfo: CheckoutBillingInfoBody, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    /** A card already entered becomes the payment. */
    @PUT("ux/mobile/v1/checkout/billing-info/card-id")
    @SkipRefresh
    fun sendPaymentCardId(@Body cardIdBody: CheckoutBillingCardIdBody, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    /** An expired card gets its new expiration date. */
    @PUT("ux/mobile/v1/checkout/billing-info/card")
    @SkipRefresh
    fun updateCard(@Body updateCardBody: CheckoutUpdateCardBody, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
