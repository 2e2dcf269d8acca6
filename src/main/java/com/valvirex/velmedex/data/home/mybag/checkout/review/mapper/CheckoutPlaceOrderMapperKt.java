/*
 * Declares one private String constant, NO_ID, set to an empty literal.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.review.mapper;

public final class CheckoutPlaceOrderMapperKt {
    private static final String NO_ID = "";
}
