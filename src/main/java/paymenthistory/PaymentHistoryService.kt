/*
 * Declares one suspending Retrofit GET for an account's payment history; the caller reads the raw
 * Response, status included.
 */
package paymenthistory

import com.valvirex.velmedex.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PaymentHistoryService {
    @GET("v1/barclays/accounts/{accountId}/payments/history")
    suspend fun getPaymentHistory(@Path("accountId") accountId: String): Response<PaymentHistoryResponse>
}
