/*
 * Carries an enrolled automatic payment subscription; its amount, payment date and reference
 * number may be null.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class EnrolledSubscriptionDetails(
    val amount: String?,
    val enrolledDate: String,
    val firstPaymentDate: String,
    val paymentDate: String?,
    val referenceNumber: String?,
    val subscriptionID: Int
)
