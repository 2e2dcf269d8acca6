/*
 * Holds one payment's status: a done flag, an Int title, paid strings and a nullable paid date.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment

import androidx.annotation.Keep

@Keep
data class PaymentStatusItem(
    val isPaymentDone: Boolean,
    val title: Int,
    val valuePaid: String,
    val datePaid: String?,
    val codePaid: String
)
