/*
 * Five payment-amount states; @Keep stops shrinking tools from removing or renaming them.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import androidx.annotation.Keep;

@Keep
public enum SubscriptionPaymentAmount {
    NONE,
    STATEMENT_BALANCE,
    MINIMUM_DUE,
    CUSTOM,
    CUSTOM_ERROR
}
