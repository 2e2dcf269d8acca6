/*
 * Four gift card kinds, each holding a fixed display label that getValue returns. The labels carry
 * spaces and mixed casing, which the constant names do not.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model;

public enum GiftCardWhiteList {
    Gap("Gap GiftCard"),
    BananaRepublic("Banana Republic Giftcard"),
    Athleta("Athleta Gift Card"),
    OldNavy("Old Navy Gift Card");

    private final String value;

    GiftCardWhiteList(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
