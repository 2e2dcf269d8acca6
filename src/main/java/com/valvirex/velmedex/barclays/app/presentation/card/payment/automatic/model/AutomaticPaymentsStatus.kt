/*
 * Holds one subscription's settings: a nullable amount, the days before the due date, the option
 * type and the bank account id.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class AutomaticPaymentsStatus(
    val subscriptionId: Int,
    val amount: Double?,
    val daysBeforeDueDateToProcess: Int,
    val repeatPayOptionType: PaymentOptions,
    val bankAccountId: String
)
