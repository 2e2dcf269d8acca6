/*
 * Declares the Retrofit endpoint that fetches the accounts summary for one customer, whose id
 * fills the path segment.
 */
package card.summary.data

import com.valvirex.velmedex.barclays.data.card.summary.model.CardSummaryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CardSummaryService {
    @GET("v1/barclays/customers/{customerId}/accounts-summary")
    fun getAccountsSummary(
        @Path("customerId") customerId: String
    ): Call<CardSummaryResponse>
}
