/*
 * Supplies the WalletPreferences singleton from its companion through one shared, stateless
 * function object.
 */
package com.valvirex.velmedex.presentation.home.wallet;

import kotlin.jvm.internal.Lambda;

import walletcore.WalletPreferences;

final class WalletPreferencesProvider extends Lambda<WalletPreferences> implements kotlin.jvm.functions.Function0<WalletPreferences> {
    public static final WalletPreferencesProvider INSTANCE = new WalletPreferencesProvider();

    WalletPreferencesProvider() {
        super(0);
    }

    @Override
    public final WalletPreferences invoke() {
        // Reads the singleton on each invoke instead of keeping a reference, so the provider has
        // no state of its own.
        return WalletPreferences.Companion.getInstance();
    }
}
