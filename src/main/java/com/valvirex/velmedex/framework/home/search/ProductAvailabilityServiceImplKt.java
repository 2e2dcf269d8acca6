/*
 * Holds one private relative path constant for product availability requests.
 */
package com.valvirex.velmedex.framework.home.search;

public final class ProductAvailabilityServiceImplKt {
    private static final String GET_PRODUCT_AVAILABILITY_API = "sell-products/sell/products/";
}
