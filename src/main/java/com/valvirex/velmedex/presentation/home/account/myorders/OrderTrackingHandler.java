/*
 * Adapts MyOrdersHistoryFragment's requestOrderTracking into a one-argument function bound to the
 * fragment, forwarding the order id string.
 */
package com.valvirex.velmedex.presentation.home.account.myorders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class OrderTrackingHandler extends FunctionReference implements Function1 {

    @Override
    public Object invoke(Object orderId) {
        onOrderTrackingRequested((String) orderId);
        return Unit.INSTANCE;
    }

    public final void onOrderTrackingRequested(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Rejects a null id, then goes through the static accessor. A receiver that isn't the
        // fragment throws ClassCastException.
        MyOrdersHistoryFragment.accessRequestOrderTracking((MyOrdersHistoryFragment) this.receiver, p0);
    }

    OrderTrackingHandler(Object receiver) {
        // Arity 1 and the JVM signature identify requestOrderTracking taking one String.
        super(1, receiver, MyOrdersHistoryFragment.class, "requestOrderTracking", "requestOrderTracking(Ljava/lang/String;)V", 0);
    }
}
