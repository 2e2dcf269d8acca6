/*
 * Holds one private empty-string constant for the product list model.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model;

public final class ProductListModelKt
{
    private static final String EMPTY_STRING = "";
}
