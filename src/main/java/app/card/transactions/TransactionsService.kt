/*
 * Retrofit interface for the two card transaction endpoints. Both calls suspend and return the raw
 * Response, so callers can check for a null body.
 */
package app.card.transactions

import com.valvirex.velmedex.barclays.data.card.transactions.model.AuthTransactionsResponse
import com.valvirex.velmedex.barclays.data.card.transactions.model.TransactionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TransactionsService {

    /**
     * Each entry of the query map becomes a query parameter alongside the account path segment.
     */
    @GET("v1/barclays/accounts/{accountId}/transactions")
    suspend fun fetchTransactions(
        @Path("accountId") accountId: String,
        @QueryMap query: Map<String, String>
    ): Response<TransactionsResponse>

    @GET("v1/barclays/transactions/{accountId}/authorizations")
    suspend fun fetchAuthorizations(
        @Path("accountId") accountId: String
    ): Response<AuthTransactionsResponse>
}
