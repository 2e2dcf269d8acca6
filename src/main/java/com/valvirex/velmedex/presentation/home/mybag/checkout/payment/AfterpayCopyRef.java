/*
 * Exposes PaymentFragment's onAfterpayCopyClick as a stored no-argument callback on one fragment.
 * It goes through onAfterpayCopyClick2 and yields Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AfterpayCopyRef extends FunctionReferenceImpl implements Function0 {
    AfterpayCopyRef(Object receiver) {
        super(0, receiver, PaymentFragment.class, "onAfterpayCopyClick", "onAfterpayCopyClick()V", 0);
    }

    @Override // Function0
    public Object invoke() {
        onAfterpayCopyClick2();
        return Unit.INSTANCE;
    }

    public final void onAfterpayCopyClick2() {
        // Casts the held receiver to PaymentFragment before delegating to the static entry point.
        PaymentFragment.onAfterpayCopyClick((PaymentFragment) this.receiver);
    }
}
