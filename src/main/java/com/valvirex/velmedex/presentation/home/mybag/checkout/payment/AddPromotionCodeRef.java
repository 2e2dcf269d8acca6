/*
 * Binds PaymentFragment's navigateToAddPromotionCode to one fragment instance as a no-argument
 * callback that can be stored and invoked later.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AddPromotionCodeRef extends FunctionReferenceImpl implements Function0 {
    AddPromotionCodeRef(Object receiver) {
        super(0, receiver, PaymentFragment.class, "navigateToAddPromotionCode", "navigateToAddPromotionCode()V", 0);
    }

    @Override // Function0
    public Object invoke() {
        navigateToAddPromotionCode2();
        return Unit.INSTANCE;
    }

    public final void navigateToAddPromotionCode2() {
        // The receiver is cast back to PaymentFragment, and any other receiver type fails with
        // ClassCastException.
        PaymentFragment.navigateToAddPromotionCode((PaymentFragment) this.receiver);
    }
}
