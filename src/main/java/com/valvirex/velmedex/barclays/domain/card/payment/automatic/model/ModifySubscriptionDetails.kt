/*
 * Holds the payload of a subscription change; every field is non-null, the amount is a Double and
 * days-before-due-date is an Int.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class ModifySubscriptionDetails(
    val amount: Double,
    val daysBeforeDueDateToProcess: Int,
    val bankAccountId: String,
    val repeatPayOptionType: String,
    val authorizationText: String,
    val sessionLoginTime: String,
    val actionSubmittedTime: String
)
