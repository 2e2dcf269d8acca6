/*
 * Featured content kinds, each with a lowercase code that getType returns. @Keep stops code
 * shrinking from removing or renaming the constants.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.annotation.Keep;

@Keep
public enum ContentType {
    CATEGORY("category"),
    MENU("menu"),
    URL("url"),
    IMAGE("image"),
    TEXT("text"),
    PRODUCT("product");

    private final String type;

    ContentType(String str) {
        this.type = str;
    }

    public final String getType() {
        return this.type;
    }
}
