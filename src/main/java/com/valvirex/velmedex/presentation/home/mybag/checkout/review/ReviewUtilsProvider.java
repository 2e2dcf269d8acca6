/*
 * Stateless supplier, shared through INSTANCE, that returns the current Brand from the BrandConfig
 * singleton.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.review;

import app.ui.BrandConfig;

import app.core.Brand;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ReviewUtilsProvider extends Lambda<Brand> implements Function0<Brand> {
    public static final ReviewUtilsProvider INSTANCE = new ReviewUtilsProvider();

    @Override
    public final Brand invoke() {
        // Looked up on every invoke and never cached here.
        return BrandConfig.Companion.getInstance().getBrand();
    }

    ReviewUtilsProvider() {
        super(0);
    }
}
