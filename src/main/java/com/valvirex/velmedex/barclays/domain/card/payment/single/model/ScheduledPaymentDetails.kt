/*
 * Holds scheduled payment details. Every field is nullable, so callers must handle any of them
 * being absent.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.single.model

import androidx.annotation.Keep
import com.valvirex.velmedex.barclays.domain.card.model.AmountDto

@Keep
data class ScheduledPaymentDetails(
    val referenceNumber: String?,
    val projectedCreditDate: String?,
    val paymentDate: String?,
    val verificationContextId: String?,
    val amount: AmountDto?
)
