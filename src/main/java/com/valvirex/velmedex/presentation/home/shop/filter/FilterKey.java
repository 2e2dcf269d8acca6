package com.valvirex.velmedex.presentation.home.shop.filter;

import androidx.annotation.Keep;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

@Keep
public enum FilterKey {
    STYLE,
    SIZE,
    COLOR,
    PRICE,
    DEPARTMENT,
    NONE;

    /**
     * Lowercases the constant name with the root locale, so PRICE gives "price". Renaming a
     * constant changes its id.
     */
    public final String id() {
        String lowerCase = name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
