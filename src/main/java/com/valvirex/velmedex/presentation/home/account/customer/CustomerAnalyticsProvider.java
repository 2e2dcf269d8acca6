/*
 * A shared no-argument function that reads the Brand from the BrandConfig singleton on each call,
 * so callers see the brand configured at that moment.
 */
package com.valvirex.velmedex.presentation.home.account.customer;

import com.valvirex.velmedex.framework.utils.Brand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.BrandConfig;

final class CustomerAnalyticsProvider extends Lambda<Brand> implements
        Function0<Brand> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final CustomerAnalyticsProvider INSTANCE = new
            CustomerAnalyticsProvider();

    CustomerAnalyticsProvider() {
        super(0);
    }

    @Override
    public final Brand invoke() {
        return BrandConfig.Companion.getInstance().getBrand();
    }
}
