/*
 * Wraps the subscription details to create under a single data field.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionRequest(val data: CreateSubscriptionDetails)
