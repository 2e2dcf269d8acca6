package app.payments

import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The card partner's one-time payment of an account, beside its payments/payment-options and payments/history. */
interface OneTimePaymentService {
    @POST("v1/barclays/accounts/{accountId}/payments")
    suspend fun submitOneTimePayment(
        @Path("accountId") accountId: String,
        @Body paymentBody: OneTimePaymentRequest
    ): Response<OneTimePaymentResponse>
}
