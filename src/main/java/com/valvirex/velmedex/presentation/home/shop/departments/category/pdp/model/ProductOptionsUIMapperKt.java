/*
 * Holds exactly two private constants: an availability default of true and an empty string.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model;

public final class ProductOptionsUIMapperKt {
    private static final boolean AVAILABLE_IF_NOT_PROVIDED = true;
    private static final String EMPTY_STRING = "";
}
