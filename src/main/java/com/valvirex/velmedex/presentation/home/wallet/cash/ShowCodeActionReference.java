/*
 * Adapts the fragment's showCodeAction into a two-argument function object. invoke casts its
 * untyped arguments to a Spannable and a String, checks both are non-null, and forwards them with
 * the bound fragment through a static accessor.
 */
package com.valvirex.velmedex.presentation.home.wallet.cash;

import android.text.Spannable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound function reference to the fragment's {@code showCodeAction}.
 */
final class ShowCodeActionReference extends FunctionReferenceImpl implements Function2 {
    public final void showCodeAction2(Spannable p0, String p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        WalletGapCashSuperCashFragment.accessShowCodeAction((WalletGapCashSuperCashFragment) this.receiver, p0, p1);
    }

    ShowCodeActionReference(Object receiver) {
        // Arity 2 and the bound fragment as receiver; the name and signature string describe the
        // referenced method.
        super(2, receiver, WalletGapCashSuperCashFragment.class, "showCodeAction", "showCodeAction(Landroid/text/Spannable;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object spannable, Object code) {
        // A wrongly typed argument fails here with ClassCastException; Unit is returned because
        // the target method returns nothing.
        showCodeAction2((Spannable) spannable, (String) code);
        return Unit.INSTANCE;
    }
}
