/*
 * Holds the result of a change: a required status plus subscription details and risk assessment,
 * each nullable.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class ModifySubscriptionDataResponse(
    val status: String,
    val subscriptionDetails: ModifiedSubscriptionDetails?,
    val riskAssessmentDetails: RiskAssessmentDetails?
)
