/*
 * Data holder for one card: string identifiers and number, Double balances and credit, nullable
 * payment-date strings, and an icon string; unset values default to empty or zero.
 */
package com.valvirex.velmedex.barclays.framework.room

import androidx.annotation.Keep

@Keep
data class CardEntity(
    val id: String = "",
    val number: String = "",
    val name: String = "name",
    val availableCredit: Double = 0.0,
    val currentBalance: Double = 0.0,
    val lastPaymentReceived: String?,
    val statementBalance: Double = 0.0,
    val paymentDue: String?,
    val brandCardIcon: String = "",
    val accountId: String = ""
    )
