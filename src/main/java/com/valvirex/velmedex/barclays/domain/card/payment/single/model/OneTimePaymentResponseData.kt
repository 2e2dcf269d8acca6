/*
 * Pairs a payment status with scheduled payment details, which may be null.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.single.model

import androidx.annotation.Keep

@Keep
data class OneTimePaymentResponseData(
    val status: String,
    val scheduledPaymentDetails: ScheduledPaymentDetails?
)
