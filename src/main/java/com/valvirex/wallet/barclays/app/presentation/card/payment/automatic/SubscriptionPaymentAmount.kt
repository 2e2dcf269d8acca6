/*
 * Subscription payment amount kinds; @Keep stops code shrinking from removing or renaming these
 * constants.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import androidx.annotation.Keep

@Keep
enum class SubscriptionPaymentAmount {
    NONE,
    STATEMENT_BALANCE,
    MINIMUM_DUE,
    CUSTOM,
    CUSTOM_ERROR
}
