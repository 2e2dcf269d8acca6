/*
 * Holds the single private string constant "AFTERPAY" and declares no methods.
 */
package com.valvirex.velmedex.domain.home.mybag.checkout.model;

public final class AfterpayDraftOrderKt {
    private static final String AFTERPAY = "AFTERPAY";
}
