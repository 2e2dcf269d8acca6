/*
 * Fetches card transactions through the HTTP service and turns each response into a Result of UI
 * transaction items via the mapper. Both methods follow one pattern. They call the service and map
 * a non-null body into Success. A missing body becomes an unknown failure. An IOException or
 * RuntimeException becomes an unknown-error result through unknownErrorResult.
 */
package app.card.transactions

import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.velmedex.barclays.data.card.transactions.RequestType
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.transactions.data.TransactionsRepository
import app.core.error.unknownErrorResult
import java.io.IOException
import mapper.TransactionDataMapper

class TransactionRepositoryImpl(
    private val transactionsService: TransactionsService,
    private val transactionDataMapper: TransactionDataMapper
) : TransactionsRepository {

    override suspend fun getFilteredTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String?
    ): Result<List<TransactionUiModel.TransactionItemUiModel>, Error> {
        // The fixed entries request category ALL with includeDispute set to false and the
        // by-date-range request type. Both dates are passed through unchanged as query values.
        val queries = hashMapOf(
            "category" to "ALL",
            "includeDispute" to "false",
            "requestType" to RequestType.BY_DATE_RANGE.headerValue,
            "fromDate" to fromDate,
            "toDate" to toDate
        )

        // A null keyword leaves the key out of the query map entirely instead of sending it blank.
        if (keyword != null) {
            queries["keyword"] = keyword
        }

        // Exceptions from the call itself, or from reading or mapping the body, become
        // unknown-error results instead of propagating.
        return try {
            val result = transactionsService.fetchTransactions(accountId, queries)
            // Retrofit returns a null body for non-2xx responses, so HTTP error statuses land in
            // the Failure branch below rather than throwing.
            val response = result.body()
            if (response != null) {
                Success(transactionDataMapper.mapTransactions(response))
            } else {
                Failure(Error.Unknown())
            }
        } catch (e: IOException) {
            unknownErrorResult(e)
        } catch (e: RuntimeException) {
            unknownErrorResult(e)
        }
    }

    /**
     * Calls the authorizations endpoint, which takes no query filters, and maps the body with the
     * separate authorization mapping instead of the transaction mapping.
     */
    override suspend fun getTransactions(accountId: String): Result<List<TransactionUiModel.TransactionItemUiModel>, Error> {
        return try {
            val result = transactionsService.fetchAuthorizations(accountId)
            val response = result.body()
            if (response != null) {
                Success(transactionDataMapper.mapAuthorizations(response))
            } else {
                Failure(Error.Unknown())
            }
        } catch (e: IOException) {
            unknownErrorResult(e)
        } catch (e: RuntimeException) {
            unknownErrorResult(e)
        }
    }
}
