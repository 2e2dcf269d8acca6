/*
 * Bundles three Double balance amounts with a due-date string that may be null.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.single

import androidx.annotation.Keep

@Keep
data class MakePaymentItem(
    val currentBalance: Double,
    val statementBalance: Double,
    val minimumDueAmount: Double,
    val paymentDueDate: String?,
)
