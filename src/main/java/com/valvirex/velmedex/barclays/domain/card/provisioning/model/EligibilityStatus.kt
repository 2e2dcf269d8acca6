/*
 * Holds a provisioning eligibility result: advice and token required, reason may be null.
 */
package com.valvirex.velmedex.barclays.domain.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class EligibilityStatus(
        val advice: String,
        val eligibilityToken: String,
        val reason: String?
)
