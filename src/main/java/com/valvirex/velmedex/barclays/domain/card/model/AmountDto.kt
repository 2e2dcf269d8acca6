/*
 * Holds a monetary amount as a Float together with its currency code.
 */
package com.valvirex.velmedex.barclays.domain.card.model

import androidx.annotation.Keep

@Keep
data class AmountDto(
    val amount: Float,
    val currencyCode: String,
)
