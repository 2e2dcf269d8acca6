/*
 * Singleton factory that builds a new FilterDefaults on every invoke, so no two callers receive
 * the same defaults object.
 */
package com.valvirex.velmedex.presentation.home.shop.filter;

import kotlin.jvm.internal.Lambda;

import filterconfig.FilterDefaults;

import kotlin.jvm.functions.Function0;

final class FilterDefaultsProvider extends Lambda<FilterDefaults> implements Function0<FilterDefaults> {
    /**
     * One stateless instance is enough because each call creates its own result.
     */
    public static final FilterDefaultsProvider instance = new FilterDefaultsProvider();

    FilterDefaultsProvider() {
        super(0);
    }

    @Override
    public final FilterDefaults invoke() {
        return new FilterDefaults();
    }
}
