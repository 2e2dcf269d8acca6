/*
 * Payment amount choices; @Keep protects the constants from code shrinking.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
enum class PaymentOptions {
    MINIMUM_DUE,
    STATEMENT_BALANCE,
    CUSTOM
}
