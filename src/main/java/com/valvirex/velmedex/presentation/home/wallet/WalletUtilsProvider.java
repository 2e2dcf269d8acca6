package com.valvirex.velmedex.presentation.home.wallet;

import e00.t_2;

import com.valvirex.velmedex.framework.utils.Brand;

import config.BrandConfig;

/**
 * Reads the brand from BrandConfig on each call, so changes to its instance are seen.
 */
final class WalletUtilsProvider extends t_2<Brand> implements d00.a_2<Brand> {
    public static final WalletUtilsProvider INSTANCE = new WalletUtilsProvider();

    WalletUtilsProvider() {
        super(0);
    }

    @Override
    public final Brand invoke() {
        return BrandConfig.Companion.getInstance().getBrand();
    }
}
