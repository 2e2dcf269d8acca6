/*
 * Declares the Retrofit endpoints for requesting a single sign-on URL and for fetching an
 * account's subscription payment options. Each method returns an unexecuted Call, which
 * PaymentOptionsRepository runs synchronously with execute().
 */
package app.payment.options

import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoBody
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoUrlResponse
import com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model.SubscriptionOptionsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentOptionsApi {
    /**
     * The body is a map so the request object can be sent nested under a caller-chosen key, which
     * the repository sets to "data".
     */
    @POST("v1/barclays/sso")
    fun requestSsoUrl(
        @Body body: Map<String, SsoBody>,
    ): Call<SsoUrlResponse>

    /**
     * accountId fills the {accountId} path segment.
     */
    @GET("v1/barclays/accounts/{accountId}/payments/subscriptions/options")
    fun fetchSubscriptionOptions(
        @Path("accountId") accountId: String,
    ): Call<SubscriptionOptionsResponse>
}
