/*
 * Wraps the subscription-creation result under a single data field.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionResponse(
    val data: CreateSubscriptionDataResponse
)
