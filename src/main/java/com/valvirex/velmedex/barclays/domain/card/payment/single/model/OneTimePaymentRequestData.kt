/*
 * Lists the fields sent to make a one-time payment, with dates and times held as plain strings.
 * sessionLoginTime defaults to null when omitted.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.single.model

import androidx.annotation.Keep

@Keep
data class OneTimePaymentRequestData(
    val amount: MakePaymentBodyRequestAmount,
    val amountOptionType: String,
    val authorizationText: String,
    val bankAccountId: String,
    val paymentDate: String,
    val actionSubmittedTime: String,
    val sessionLoginTime: String? = null
)
