/*
 * Declares the Retrofit endpoints for one account's autopay subscriptions. Reading returns a Call,
 * while creating and modifying are suspend functions. Those two return the raw Response, so the
 * caller checks the status and body itself.
 */
package subscription

import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The card partner's autopay of an account. The paths are inferred beside the partner's
 * subscription options (v1/barclays/accounts/{accountId}/payments/subscriptions/options).
 */
interface AutomaticPaymentService {
    /**
     * This returns a Call, not a suspend result, so the caller must execute or enqueue it.
     */
    @GET("v1/barclays/accounts/{accountId}/payments/subscriptions")
    fun getSubscriptions(@Path("accountId") accountId: String): Call<PaymentSubscriptionResponse>

    @POST("v1/barclays/accounts/{accountId}/payments/subscriptions")
    suspend fun createSubscription(
        @Path("accountId") accountId: String,
        @Body request: CreateSubscriptionRequest
    ): Response<CreateSubscriptionResponse>

    /**
     * Both ids are filled into the path, and subscriptionId picks which subscription of the
     * account is changed.
     */
    @PUT("v1/barclays/accounts/{accountId}/payments/subscriptions/{subscriptionId}")
    suspend fun modifySubscription(
        @Path("accountId") accountId: String,
        @Path("subscriptionId") subscriptionId: String,
        @Body request: ModifySubscriptionRequest
    ): Response<ModifySubscriptionResponse>
}
