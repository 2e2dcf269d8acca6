/*
 * Pairs the remaining minimum due amount with its currency code.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class RemainingMinimumDue(
    val amount: Double,
    val currencyCode: String
)
