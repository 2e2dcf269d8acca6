package com.valvirex.velmedex.presentation.home.wallet;

import e00.t_2;

import walletcore.WalletPreferences;

/**
 * Looks up WalletPreferences on each call rather than holding a reference.
 */
final class WalletPreferencesProvider extends t_2<WalletPreferences> implements d00.a_2<WalletPreferences> {
    public static final WalletPreferencesProvider INSTANCE = new WalletPreferencesProvider();

    WalletPreferencesProvider() {
        super(0);
    }

    @Override
    public final WalletPreferences invoke() {
        return WalletPreferences.Companion.getInstance();
    }
}
