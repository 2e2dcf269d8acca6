package com.valvirex.velmedex.presentation.home.wallet;

import e00.t_2;

import walletcore.WalletComponent;

import walletdata.WalletManager;

/**
 * Looks the wallet manager up on each call instead of caching it.
 */
final class WalletDependencyProvider extends t_2<WalletManager> implements d00.a_2<WalletManager> {
    public static final WalletDependencyProvider INSTANCE = new WalletDependencyProvider();

    WalletDependencyProvider() {
        super(0);
    }

    @Override
    public final WalletManager invoke() {
        return WalletComponent.Companion.getInstance().getWalletManager();
    }
}
