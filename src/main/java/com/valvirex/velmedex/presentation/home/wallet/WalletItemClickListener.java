/*
 * Wraps WalletFragment's onItemClick as a two-argument Kotlin function reference, so an item
 * position and a WalletItem can be passed as a Function2 callback.
 */
package com.valvirex.velmedex.presentation.home.wallet;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import com.valvirex.velmedex.presentation.home.shared.WalletItem;

final class WalletItemClickListener extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    WalletItemClickListener(Object obj) {
        super(2, obj, WalletFragment.class, "onItemClick", "onItemClick(ILcom/valvirex/velmedex/presentation/home/wallet/WalletItem;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number, narrowed with intValue, and the second a
        // WalletItem; anything else throws ClassCastException.
        invokeItemClick(((Number) obj).intValue(), (WalletItem) obj2);
        return Unit.INSTANCE;
    }

    public final void invokeItemClick(int p0, WalletItem p1) {
        // getBoundReceiver returns the fragment given to the constructor, which must be a
        // WalletFragment for this cast to succeed.
        WalletFragment.accessOnItemClick((WalletFragment) this.getBoundReceiver(), p0, p1);
    }
}
