/*
 * A suspending lookup of one card account's payment history, which fails with the card domain's
 * Error instead of ApiError.
 */
package repository

import com.valvirex.velmedex.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface PaymentHistoryRepository {
    suspend fun getPaymentHistory(cardAccountId: String): Result<PaymentHistoryResponse, Error>
}
