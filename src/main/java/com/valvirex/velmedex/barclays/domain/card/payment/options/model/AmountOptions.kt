/*
 * Groups seven balance figures for card payment options, from credit limit to remaining minimum
 * due, each in its own wrapper type.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class AmountOptions(
    val availableCredit: AvailableCredit,
    val creditLimit: CreditLimit,
    val currentBalance: CurrentBalance,
    val minimumDue: MinimumDue,
    val remainingMinimumDue: RemainingMinimumDue,
    val remainingStatementBalance: RemainingStatementBalance,
    val statementBalance: StatementBalance
)
