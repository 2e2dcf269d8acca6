/*
 * Amount choices for a single payment; @Keep guards the names against shrinking.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import androidx.annotation.Keep

@Keep
enum class PaymentAmount {
    NONE,
    CURRENT_BALANCE,
    STATEMENT_BALANCE,
    MINIMUM_DUE,
    CUSTOM,
    CUSTOM_ERROR,
}
