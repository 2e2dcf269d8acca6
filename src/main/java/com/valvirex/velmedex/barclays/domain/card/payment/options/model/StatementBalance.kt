/*
 * Pairs the statement balance amount with its currency code.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class StatementBalance(
    val amount: Double,
    val currencyCode: String
)
