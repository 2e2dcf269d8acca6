/*
 * A stateless Function0 that returns the Brand held by the BrandConfig companion's instance. It
 * looks the brand up on every invoke rather than caching it.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import com.valvirex.velmedex.framework.utils.Brand;

import kotlin.jvm.internal.Lambda;

import rr.BrandConfig;

final class FrameworkUtilsProvider extends Lambda<Brand> implements kotlin.jvm.functions.Function0<Brand> {
    public static final FrameworkUtilsProvider INSTANCE = new FrameworkUtilsProvider();

    FrameworkUtilsProvider() {
        super(0);
    }

    @Override
    public final Brand invoke() {
        return BrandConfig.Companion.getInstance().getBrand();
    }
}
