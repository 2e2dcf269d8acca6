package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import com.valvirex.velmedex.framework.utils.Brand;

import config.BrandConfig;

import d00.a_2;

import e00.t_2;

final class ReviewsDependencyProvider extends t_2<Brand> implements a_2<Brand> {
    public static final ReviewsDependencyProvider INSTANCE = new ReviewsDependencyProvider();

    ReviewsDependencyProvider() {
        super(0);
    }

    @Override
    public final Brand invoke() {
        // Read on each call, so it reflects BrandConfig's instance at that time.
        return BrandConfig.Companion.getInstance().getBrand();
    }
}
