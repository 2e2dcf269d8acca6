/*
 * Describes an automatic payment setup: amount, bank account, days before the due date to process,
 * and authorization text.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionDetails(
    val amount: Double,
    val daysBeforeDueDateToProcess: Int,
    val bankAccountId: String,
    val repeatPayOptionType: String,
    val sessionLoginTime: String,
    val authorizationText: String,
    val actionSubmittedTime: String
)
