package app.paymenthistory.data

import com.valvirex.velmedex.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import java.io.IOException
import paymenthistory.PaymentHistoryService
import repository.PaymentHistoryRepository

/**
 * Implementation of [PaymentHistoryRepository] that uses the API service to fetch payment history data.
 *
 * @property paymentHistoryService The service used to make API calls to fetch payment history data.
 */
class PaymentHistoryRepositoryImpl(
    private val paymentHistoryService: PaymentHistoryService,
) : PaymentHistoryRepository {

    /**
     * Retrieves payment history for the specified card account.
     * Makes an API call to fetch the payment history data and wraps its body in a result.
     *
     * @param cardAccountId The ID of the card account for which to fetch payment history.
     * @return An [Outcome] containing either the payment history data or an error.
     *         - Success: Contains the [PaymentHistoryResponse] with the payment history data
     *         - Failure: Contains an [Error] describing what went wrong
     *
     * Possible errors:
     * - Unknown: When the response has no body or reading the body fails
     */
    override suspend fun getPaymentHistory(cardAccountId: String): Outcome<PaymentHistoryResponse, Error> {
        // The service call sits outside the try, so exceptions it throws reach the caller instead
        // of becoming a Failure.
        val httpResponse = paymentHistoryService.getPaymentHistory(accountId = cardAccountId)
        return try {
            val response = httpResponse.body()
            if (response != null) {
                Success(response)
            } else {
                // A null body maps to Unknown with no cause attached.
                Failure(Error.Unknown())
            }
        } catch (exception: IOException) {
            // IOException is not a RuntimeException, so each needs its own catch; any other
            // Throwable from reading the body propagates.
            Failure(Error.Unknown(throwable = exception))
        } catch (exception: RuntimeException) {
            Failure(Error.Unknown(throwable = exception))
        }
    }
}
