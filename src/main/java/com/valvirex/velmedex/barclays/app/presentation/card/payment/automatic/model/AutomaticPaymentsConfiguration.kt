/*
 * Bundles the day and amount ranges with the list of offered payment options.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class AutomaticPaymentsConfiguration(
    val daysBeforeDueDate: CustomRange,
    val customAmount: CustomRange,
    val paymentOptions: List<PaymentOptions>,
)
