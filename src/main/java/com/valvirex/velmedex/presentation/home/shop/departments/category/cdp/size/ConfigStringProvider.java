package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp.size;

import config.BrandConfig;

import d00.a_2;

import e00.t_2;

final class ConfigStringProvider extends t_2<String> implements a_2<String> {
    public static final ConfigStringProvider INSTANCE = new ConfigStringProvider();

    ConfigStringProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Reads the brand name afresh on each call; the shared INSTANCE holds no state.
        return BrandConfig.Companion.getInstance().getBrand().getBrandName();
    }
}
