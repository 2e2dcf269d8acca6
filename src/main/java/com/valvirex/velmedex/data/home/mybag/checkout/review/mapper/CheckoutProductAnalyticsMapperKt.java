/*
 * Declares one private String constant, NO_INFO, set to an empty literal.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.review.mapper;

public final class CheckoutProductAnalyticsMapperKt {
    private static final String NO_INFO = "";
}
