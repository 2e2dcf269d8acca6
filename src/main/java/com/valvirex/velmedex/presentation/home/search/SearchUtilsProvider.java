package com.valvirex.velmedex.presentation.home.search;

import com.valvirex.velmedex.framework.utils.Brand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import core.BrandConfig;

/**
 * Zero-argument supplier that reads the brand from the shared BrandConfig instance on every call,
 * never caching it.
 */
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
