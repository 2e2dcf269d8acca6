/*
 * Returns the current Brand from the BrandConfig singleton on each call, so it reflects whichever
 * brand is configured at that moment.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import app.core.Brand;

import app.ui.BrandConfig;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ReviewsDependencyProvider extends Lambda<Brand> implements Function0<Brand> {
    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final ReviewsDependencyProvider INSTANCE = new ReviewsDependencyProvider();

    ReviewsDependencyProvider() {
        super(0);
    }

    @Override
    public final Brand invoke() {
        return BrandConfig.Companion.getInstance().getBrand();
    }
}
