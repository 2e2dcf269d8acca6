/*
 * Holds a payment amount as a string, paired with its currency code.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.single.model

import androidx.annotation.Keep

@Keep
data class MakePaymentBodyRequestAmount(
    val amount: String,
    val currencyCode: String
)
