/*
 * Carries the eligibility fields; callers supply provisionType, walletId and customValidationData,
 * while enrollmentIndicator and sourceChannel fall back to defaults.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class EligibilityStatusData(
    val enrollmentIndicator: String = EnrollmentIndicator.NewIndicator.NEW.type,
    val provisionType: String,
    val sourceChannel: String = "GAP-Mobile",
    val customValidationData: ValidationData,
    val walletId: String,
)
