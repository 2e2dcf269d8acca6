/*
 * Supplies the current Brand from the BrandConfig singleton through one shared, stateless function
 * object.
 */
package com.valvirex.velmedex.presentation.home.wallet;

import kotlin.jvm.internal.Lambda;

import com.valvirex.velmedex.framework.utils.Brand;

import config.BrandConfig;

final class WalletUtilsProvider extends Lambda<Brand> implements kotlin.jvm.functions.Function0<Brand> {
    public static final WalletUtilsProvider INSTANCE = new WalletUtilsProvider();

    WalletUtilsProvider() {
        super(0);
    }

    @Override
    public final Brand invoke() {
        // The brand is read from the config on every invoke, so it is never cached here.
        return BrandConfig.Companion.getInstance().getBrand();
    }
}
