/*
 * Wraps the subscription data under a single non-null data field.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class PaymentSubscriptionResponse(
    val data: PaymentSubscriptionDataResponse,
)
