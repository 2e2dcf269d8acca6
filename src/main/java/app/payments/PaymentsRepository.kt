package app.payments

import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import results.Result

interface PaymentsRepository {
    /**
     * Outcomes come back as a Result; PaymentFlows also converts thrown exceptions into Failure.
     */
    suspend fun submitOneTimePayment(
        accountId: String,
        paymentBody: OneTimePaymentRequest,
    ): Result<OneTimePaymentItemResponse, Error>
}
