/*
 * Outer request envelope that nests the action and change details under data.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class ModifySubscriptionRequest(
    val data: ModifySubscriptionDataRequest
)
