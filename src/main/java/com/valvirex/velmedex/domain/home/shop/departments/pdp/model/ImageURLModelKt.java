/*
 * Holds a single private string constant and declares no methods.
 */
package com.valvirex.velmedex.domain.home.shop.departments.pdp.model;

public final class ImageURLModelKt {
    private static final String EMPTY_STRING = "";
}
