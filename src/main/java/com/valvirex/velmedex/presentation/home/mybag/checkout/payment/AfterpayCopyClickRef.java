/*
 * Binds PaymentFragment's onAfterpayCopyClick to one fragment instance as a no-argument callback.
 * It delegates through onAfterpayCopyClick3 and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AfterpayCopyClickRef extends FunctionReferenceImpl implements Function0 {
    AfterpayCopyClickRef(Object receiver) {
        // Arity 0 matches the no-argument JVM signature given beside the method name.
        super(0, receiver, PaymentFragment.class, "onAfterpayCopyClick", "onAfterpayCopyClick()V", 0);
    }

    @Override // Function0
    public Object invoke() {
        onAfterpayCopyClick3();
        return Unit.INSTANCE;
    }

    public final void onAfterpayCopyClick3() {
        PaymentFragment.onAfterpayCopyClick((PaymentFragment) this.receiver);
    }
}
