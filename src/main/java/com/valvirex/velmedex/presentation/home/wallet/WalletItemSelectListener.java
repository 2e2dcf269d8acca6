/*
 * Wraps WalletFragment's onItemClick as a two-argument Kotlin function reference for item
 * selection, so selection and click go to the same fragment method.
 */
package com.valvirex.velmedex.presentation.home.wallet;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import com.valvirex.velmedex.presentation.home.shared.WalletItem;

final class WalletItemSelectListener extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    WalletItemSelectListener(Object obj) {
        super(2, obj, WalletFragment.class, "onItemClick", "onItemClick(ILcom/valvirex/velmedex/presentation/home/wallet/WalletItem;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number, which is narrowed with intValue, and the second
        // must be a WalletItem; otherwise ClassCastException is thrown.
        invokeItemSelect(((Number) obj).intValue(), (WalletItem) obj2);
        return Unit.INSTANCE;
    }

    public final void invokeItemSelect(int p0, WalletItem p1) {
        WalletFragment.accessOnItemClick((WalletFragment) this.getBoundReceiver(), p0, p1);
    }
}
