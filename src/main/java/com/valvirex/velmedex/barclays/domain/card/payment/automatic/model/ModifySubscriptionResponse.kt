/*
 * Outer response envelope; the status and details sit under its data field.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class ModifySubscriptionResponse(
    val data: ModifySubscriptionDataResponse
)
