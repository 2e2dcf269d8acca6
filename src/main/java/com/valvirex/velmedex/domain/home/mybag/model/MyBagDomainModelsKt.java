/*
 * Holds two private zero constants, the string "0" and the double 0.0, and declares no methods.
 */
package com.valvirex.velmedex.domain.home.mybag.model;

public final class MyBagDomainModelsKt {
    private static final String NO_AMOUNT = "0";
    private static final double NO_PRICE = 0.0d;
}
