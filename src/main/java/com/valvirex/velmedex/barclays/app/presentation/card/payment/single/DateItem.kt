/*
 * Pairs a date string with a Long timestamp in one immutable value.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.single

import androidx.annotation.Keep

@Keep
data class DateItem(
    val dateFormat: String,
    val timestamp: Long,
)
