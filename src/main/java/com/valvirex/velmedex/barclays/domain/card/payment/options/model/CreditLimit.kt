/*
 * Holds a credit limit as a Double amount with its currency code.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class CreditLimit(
    val amount: Double,
    val currencyCode: String
)
