/*
 * Wraps a MyOrderTrackingFragment as a one-argument callback that passes a clicked tracking number
 * String to the fragment's static handler.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class OnTrackingNumberClickFunction extends FunctionReferenceImpl implements Function1 {
    OnTrackingNumberClickFunction(Object receiver) {
        // Records arity 1, the bound receiver, the owner class and the String-taking signature of
        // the referenced method.
        super(1, receiver, MyOrderTrackingFragment.class, "onTrackingNumberClick", "onTrackingNumberClick(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to String, and Unit is returned as Function1 requires.
        onTrackingNumberClick((String) p1);
        return Unit.INSTANCE;
    }

    public final void onTrackingNumberClick(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        MyOrderTrackingFragment.handleTrackingNumberClick((MyOrderTrackingFragment) this.receiver, p0);
    }
}
