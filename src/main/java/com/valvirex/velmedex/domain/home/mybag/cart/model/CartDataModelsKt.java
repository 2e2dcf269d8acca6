/*
 * Exposes one public double constant, 0.0, named as the free-shipping amount.
 */
package com.valvirex.velmedex.domain.home.mybag.cart.model;

public final class CartDataModelsKt {
    public static final double FREE_SHIPPING = 0.0d;
}
