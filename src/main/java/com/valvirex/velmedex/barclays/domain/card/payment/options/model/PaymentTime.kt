/*
 * Splits a payment time into month, day, year and hour Strings.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class PaymentTime(val month: String, val day: String, val year: String, val hour: String)
