/*
 * Adapts MyOrdersHistoryFragment's requestCancelOrder into a two-argument function bound to the
 * fragment, forwarding both strings unchanged.
 */
package com.valvirex.velmedex.presentation.home.account.myorders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class CancelOrderHandler extends FunctionReference implements Function2 {

    @Override
    public Object invoke(Object first, Object second) {
        // Both arguments are cast to String, and a wrong type throws ClassCastException.
        onCancelOrderRequested((String) first, (String) second);
        return Unit.INSTANCE;
    }

    public final void onCancelOrderRequested(String p0, String p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        // Null strings are rejected first, and the call then goes through the fragment's static
        // accessor with the bound receiver.
        MyOrdersHistoryFragment.accessRequestCancelOrder((MyOrdersHistoryFragment) this.receiver, p0, p1);
    }

    CancelOrderHandler(Object receiver) {
        // Arity 2 and the JVM signature describe requestCancelOrder with two String parameters.
        super(2, receiver, MyOrdersHistoryFragment.class, "requestCancelOrder", "requestCancelOrder(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }
}
