/*
 * A stateless singleton zero-argument function that returns the Brand from BrandConfig's shared
 * instance, looking it up on every invoke rather than caching it.
 */
package com.valvirex.velmedex.presentation.home.search;

import app.core.Brand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui.BrandConfig;

final class SearchUtilsProvider extends Lambda<Brand> implements Function0<Brand> {
    public static final SearchUtilsProvider INSTANCE;

    static {
        INSTANCE = new SearchUtilsProvider();
    }

    SearchUtilsProvider() {
        super(0);
    }

    @Override
    public final Brand invoke() {
        return BrandConfig.Companion.getInstance().getBrand();
    }
}
