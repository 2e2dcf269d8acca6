/*
 * Lists three price separator kinds as plain constants with no data.
 */
package com.valvirex.velmedex.domain.home.shop.departments.cdp.model;

public enum PriceSeparator {
    LINE_BREAK,
    SPACE,
    DASH;

    private PriceSeparator() {
    }
}
