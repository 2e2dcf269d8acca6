/*
 * Returns the configured brand's name, read afresh from the BrandConfig singleton on each call
 * rather than cached.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp.size;

import app.ui.BrandConfig;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ConfigStringProvider extends Lambda<String> implements Function0<String> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ConfigStringProvider INSTANCE = new ConfigStringProvider();

    ConfigStringProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return BrandConfig.Companion.getInstance().getBrand().getBrandName();
    }
}
