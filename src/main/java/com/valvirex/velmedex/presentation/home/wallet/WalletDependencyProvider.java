/*
 * Supplies the WalletManager held by the WalletComponent singleton through one shared, stateless
 * function object.
 */
package com.valvirex.velmedex.presentation.home.wallet;

import kotlin.jvm.internal.Lambda;

import walletcore.WalletComponent;

import walletdata.WalletManager;

final class WalletDependencyProvider extends Lambda<WalletManager> implements kotlin.jvm.functions.Function0<WalletManager> {
    public static final WalletDependencyProvider INSTANCE = new WalletDependencyProvider();

    WalletDependencyProvider() {
        super(0);
    }

    @Override
    public final WalletManager invoke() {
        // The manager is looked up on every invoke rather than cached, so callers see whatever the
        // component holds at that moment.
        return WalletComponent.Companion.getInstance().getWalletManager();
    }
}
