/*
 * The choices for a payment amount, including a custom value and its error state.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.single;

import androidx.annotation.Keep;

@Keep
public enum PaymentAmount {
    NONE,
    CURRENT_BALANCE,
    STATEMENT_BALANCE,
    MINIMUM_DUE,
    CUSTOM,
    CUSTOM_ERROR
}
