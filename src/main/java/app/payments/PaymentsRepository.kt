/*
 * Sets the contract PaymentFlows uses to submit a one-time payment, which returns the created
 * payment item or an Error as a Result.
 */
package app.payments

import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface PaymentsRepository {
    /**
     * PaymentFlows calls this on its dispatcher and emits a returned Failure unchanged.
     */
    suspend fun submitOneTimePayment(
        accountId: String,
        paymentBody: OneTimePaymentRequest,
    ): Result<OneTimePaymentItemResponse, Error>
}
