/*
 * Lists three price display styles as plain constants with no data.
 */
package com.valvirex.velmedex.domain.home.shop.departments.cdp.model;

public enum PriceStyle {
    NORMAL,
    STRIKE_THROUGH,
    SALE;

    private PriceStyle() {
    }
}
