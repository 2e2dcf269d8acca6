/*
 * Singleton factory that yields a new, empty LinkedList of filter items on every invoke.
 */
package com.valvirex.velmedex.presentation.home.shop.filter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedList;

import filters.FilterItem;

final class FilterItemListFactory extends Lambda<LinkedList<FilterItem>> implements Function0<LinkedList<FilterItem>> {
    public static final FilterItemListFactory instance = new FilterItemListFactory();

    FilterItemListFactory() {
        super(0);
    }

    @Override
    public final LinkedList<FilterItem> invoke() {
        // A fresh list per call keeps one caller's additions from appearing in another caller's
        // list.
        return new LinkedList<>();
    }
}
