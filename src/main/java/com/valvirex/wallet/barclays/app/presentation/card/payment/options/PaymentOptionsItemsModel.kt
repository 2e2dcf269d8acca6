/*
 * Selectable bank account row whose account number is shown only masked.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.options

import androidx.annotation.Keep

@Keep
data class PaymentOptionsItemsModel(
    val bankAccountId: String,
    val nameMethod: String,
    private val accountNumber: String,
    var isSelected: Boolean = false,
) {
    /**
     * Four bullets then the last four digits: "12345678" gives ••••5678, while shorter numbers
     * appear whole.
     */
    val lastFourFromAccountNumber: String
        get() = "\u2022\u2022\u2022\u2022${accountNumber.takeLast(4)}"
}
