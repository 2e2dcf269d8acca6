/*
 * Retrofit declarations for two endpoints. Returning Call rather than suspending lets the
 * repository choose to execute each request synchronously.
 */
package payment.options

import com.valvirex.velmedex.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoBody
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoUrlResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentOptionsService {
    @GET("v1/barclays/accounts/{accountId}/payments/payment-options")
    fun getPaymentOptions(
        @Path("accountId") accountId: String
    ): Call<PaymentOptionsResponse>

    /**
     * JvmSuppressWildcards keeps the map's value type as SsoBody rather than a wildcard, so
     * Retrofit can pick a converter for the body.
     */
    @POST("v1/barclays/sso")
    fun createSsoUrl(
        @Body data: Map<String, @JvmSuppressWildcards SsoBody>
    ): Call<SsoUrlResponse>
}
