/*
 * Holds one private string constant, "N", named as the no-tier marker.
 */
package com.valvirex.velmedex.domain.home.wallet.model;

public final class WalletKt {
    private static final String NO_TIER = "N";
}
