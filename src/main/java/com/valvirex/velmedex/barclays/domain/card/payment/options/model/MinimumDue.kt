/*
 * Carries the minimum due as a Double amount and a currency code.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class MinimumDue(
    val amount: Double,
    val currencyCode: String
)
