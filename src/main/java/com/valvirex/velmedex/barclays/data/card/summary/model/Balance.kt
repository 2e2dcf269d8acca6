/*
 * Pairs a currency code with an amount held as a Double.
 */
package com.valvirex.velmedex.barclays.data.card.summary.model

import androidx.annotation.Keep

@Keep
data class Balance(
    val currencyCode: String,
    val value: Double
)
