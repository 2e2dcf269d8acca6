/*
 * Describes one card summary: three Balance amounts, account and card identifiers, and two dates
 * kept as nullable strings.
 */
package com.valvirex.velmedex.barclays.data.card.summary.model

import androidx.annotation.Keep

@Keep
data class SummaryInfo(
    val accountId: String,
    val availableCredit: Balance,
    val cardArtCode: String,
    val cardDescription: String,
    val cardLast4: String,
    val currentBalance: Balance,
    val lastPaymentReceivedDate: String?,
    val paymentDueDate: String?,
    val statementBalance: Balance
)
