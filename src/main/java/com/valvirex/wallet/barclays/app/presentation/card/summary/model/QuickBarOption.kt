/*
 * Enumerates quick bar options, each pairing a constant with a fixed display text such as
 * "AutoPay". @Keep preserves the names under code shrinking.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep

@Keep
enum class QuickBarOption constructor(val text: String) {
    AUTO_PAY("AutoPay"),
    PAYMENT_HISTORY("Payment History"),
    EDIT_PAYMENT_METHOD("Edit Payment Methods"),
    ADD_PAYMENT_METHOD("Add Payment Methods"),
    MoreDetails("More Details")
}
