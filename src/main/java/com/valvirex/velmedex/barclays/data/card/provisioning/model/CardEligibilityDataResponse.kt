/*
 * Holds the eligibility result: advice text, a nullable reason and an eligibility token.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class CardEligibilityDataResponse(
    val advice: String,
    val reason: String?,
    val eligibilityToken: String
)
