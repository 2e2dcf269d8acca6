/*
 * Holds the single private string constant "US" and declares no methods.
 */
package com.valvirex.velmedex.domain.home.account.payment.model;

public final class PaymentCardKt {
    private static final String US = "US";
}
