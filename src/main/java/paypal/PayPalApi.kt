/*
 * Declares the two PayPal token calls: v1 sits under the mobile checkout path, and v2 sits under
 * its own root with the brand as a query parameter.
 */
package paypal

import annotations.SkipRefresh
import com.valvirex.velmedex.data.home.buy.checkout.paypal.model.PayPalResponseV1
import com.valvirex.velmedex.data.home.buy.checkout.paypal.model.PayPalResponseV2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface PayPalApi {

    @GET("ux/mobile/v1/checkout/paypal/token")
    @SkipRefresh
    fun getPayPalTokenV1(@HeaderMap headers: Map<String, String>): Call<PayPalResponseV1>

    /**
     * The v2 answer carries the token as clientToken, while the v1 answer carries it as token.
     */
    @GET("paypal_payments/v2/tokens")
    @SkipRefresh
    fun getPayPalTokenV2(@Query("brand") brandName: String, @HeaderMap headers: Map<String, String>): Call<PayPalResponseV2>
}
