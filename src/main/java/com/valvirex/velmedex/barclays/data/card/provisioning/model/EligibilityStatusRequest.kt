/*
 * Wraps one EligibilityStatusData as its only property, named data.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class EligibilityStatusRequest(
    val data: EligibilityStatusData
)
