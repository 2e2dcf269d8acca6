/*
 * Holds one immutable merchant name. The constructor rejects null through Kotlin's
 * checkNotNullParameter, which throws NullPointerException, before storing it, so getMerchantName
 * returns a non-null value.
 */
package com.valvirex.velmedex.domain.home.account.myorders.model;

import kotlin.jvm.internal.Intrinsics;

public final class DropShipDetails {
    private final String merchantName;

    public DropShipDetails(String merchantName) {
        Intrinsics.checkNotNullParameter(merchantName, "merchantName");
        this.merchantName = merchantName;
    }

    public final String getMerchantName() {
        return this.merchantName;
    }
}
