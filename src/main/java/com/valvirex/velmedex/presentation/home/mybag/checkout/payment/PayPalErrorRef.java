/*
 * Binds PaymentFragment's onPayPalError to one fragment as a one-argument callback that takes a
 * String and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PayPalErrorRef extends FunctionReferenceImpl implements Function1 {
    PayPalErrorRef(Object receiver) {
        super(1, receiver, PaymentFragment.class, "onPayPalError", "onPayPalError(Ljava/lang/String;)V", 0);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // The argument is cast to String, and any other type throws ClassCastException.
        onPayPalError2((String) obj);
        return Unit.INSTANCE;
    }

    public final void onPayPalError2(String p0) {
        // A null String is rejected before it reaches the fragment.
        Intrinsics.checkNotNullParameter(p0, "p0");
        PaymentFragment.onPayPalError((PaymentFragment) this.receiver, p0);
    }
}
