/*
 * Pairs an action string with the change details, and is wrapped by ModifySubscriptionRequest.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class ModifySubscriptionDataRequest(
    val action: String,
    val modifySubscriptionDetails: ModifySubscriptionDetails
)
