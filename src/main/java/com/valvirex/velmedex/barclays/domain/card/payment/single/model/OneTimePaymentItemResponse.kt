/*
 * Models a one-time payment outcome as one of two variants. Each variant overrides the base status
 * with a non-null value, while the base exposes it as nullable.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.single.model

import androidx.annotation.Keep
import com.valvirex.velmedex.barclays.domain.card.model.AmountDto

@Keep
sealed class OneTimePaymentItemResponse(open val status: String?) {
    @Keep
    data class SuccessResponse(
        val referenceNumber: String,
        val projectedCreditDate: String,
        val paymentDate: String,
        val amount: AmountDto,
        override val status: String
    ) : OneTimePaymentItemResponse(status)

    /**
     * Carries only a verification context id in place of the payment details.
     */
    @Keep
    data class NonSuccessResponse(
        val verificationContextId: String,
        override val status: String
    ) : OneTimePaymentItemResponse(status)
}
