/*
 * Wraps a single CardEligibilityDataResponse under a data field and holds nothing else.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class CardEligibilityResponse(
    val data: CardEligibilityDataResponse
)
