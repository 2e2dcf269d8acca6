/*
 * Models one payment option row, where lastFourFromAccountNumber masks the number, e.g. "12345678"
 * becomes "••••5678".
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.options

import androidx.annotation.Keep

@Keep
data class PaymentOptionsItemsModel(
    val bankAccountId: String,
    val nameMethod: String,
    private val accountNumber: String,
    var isSelected: Boolean = false
) {
    val lastFourFromAccountNumber: String
        get() = "••••" + accountNumber.takeLast(4)
}
