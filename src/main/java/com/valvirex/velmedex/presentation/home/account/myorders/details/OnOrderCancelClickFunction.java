/*
 * Wraps a MyOrderDetailsFragment as a one-argument callback that passes an order-cancel click,
 * with its String value, to the fragment's static handler.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class OnOrderCancelClickFunction extends FunctionReferenceImpl implements Function1 {
    OnOrderCancelClickFunction(Object receiver) {
        // The super call records arity 1, the bound receiver, the owning class, and the method
        // name and signature that identify this reference.
        super(1, receiver, MyOrderDetailsFragment.class, "onOrderCancelClick", "onOrderCancelClick(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The untyped argument is cast to String, and Unit is returned to satisfy Function1.
        onOrderCancelClick((String) p1);
        return Unit.INSTANCE;
    }

    public final void onOrderCancelClick(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        MyOrderDetailsFragment.handleOrderCancelClick((MyOrderDetailsFragment) this.receiver, p0);
    }
}
