/*
 * Retrofit endpoints to list, add and delete a customer's vaulted cards. Each returns a Call that
 * only runs when the caller executes it. All three share the path
 * commerce/customers/{customerId}/payment-methods, relative to the client's base URL.
 */
package headless

import payment4.PaymentCardRequestBody
import payment4.PaymentMethodResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The headless payment methods service: a customer's vaulted cards, keyed by the external
 * customer id.
 */
interface PaymentMethodsHeadlessApi {

    @GET("commerce/customers/{customerId}/payment-methods")
    fun getPaymentMethods(@Path("customerId") externalCustomerId: String): Call<List<PaymentMethodResponse>>

    /**
     * Success is read from the response alone, since the body type is Unit.
     */
    @POST("commerce/customers/{customerId}/payment-methods")
    fun addPaymentCard(
        @Path("customerId") externalCustomerId: String,
        @Body body: PaymentCardRequestBody,
    ): Call<Unit>

    /**
     * vaultId picks the stored card to remove for that customer.
     */
    @DELETE("commerce/customers/{customerId}/payment-methods/{vaultId}")
    fun deletePaymentMethod(
        @Path("customerId") externalCustomerId: String,
        @Path("vaultId") vaultId: String,
    ): Call<Unit>
}
