/*
 * Reports the status of a subscription creation; the subscription and risk assessment details may
 * each be null.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionDataResponse(
    val status: String,
    val subscriptionDetails: EnrolledSubscriptionDetails?,
    val riskAssessmentDetails: RiskAssessmentDetails?
)
