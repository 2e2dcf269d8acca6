/*
 * Has the same fields as EnrolledSubscriptionDetails in another order, with subscriptionId, and
 * sits nullable inside ModifySubscriptionDataResponse.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class ModifiedSubscriptionDetails(
    val subscriptionId: Int,
    val enrolledDate: String,
    val amount: String?,
    val referenceNumber: String?,
    val paymentDate: String?,
    val firstPaymentDate: String
)
