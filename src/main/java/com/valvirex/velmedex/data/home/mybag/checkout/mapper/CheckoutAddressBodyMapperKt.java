/*
 * Declares one private String constant, an empty literal, and nothing else.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.mapper;

public final class CheckoutAddressBodyMapperKt {
    private static final String NO_ADDRESS_INFO = "";
}
