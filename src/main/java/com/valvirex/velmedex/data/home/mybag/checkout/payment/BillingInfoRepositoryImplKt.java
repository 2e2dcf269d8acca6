/*
 * Declares one private String constant, DEFAULT_CVV, set to an empty literal.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.payment;

public final class BillingInfoRepositoryImplKt {
    private static final String DEFAULT_CVV = "";
}
