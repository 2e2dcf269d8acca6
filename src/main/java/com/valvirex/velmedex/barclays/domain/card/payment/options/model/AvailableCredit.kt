/*
 * Pairs an available-credit amount, held as a Double, with its currency code.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class AvailableCredit(
    val amount: Double,
    val currencyCode: String
)
