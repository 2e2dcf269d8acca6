/*
 * Top-level wrapper whose single data field holds the whole subscription options payload.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model

import androidx.annotation.Keep

@Keep
data class SubscriptionOptionsResponse(
    val data : SubscriptionOptionsDataResponse
)
