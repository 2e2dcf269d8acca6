/*
 * Three payment choices, which @Keep protects from being stripped or renamed.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model;

import androidx.annotation.Keep;

@Keep
public enum PaymentOptions {
    MINIMUM_DUE,
    STATEMENT_BALANCE,
    CUSTOM
}
