/*
 * Wraps PaymentFragment's navigateToAddGiftCard as a no-argument callback bound to one fragment
 * instance, so callers can hold and run it without knowing the fragment type.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AddGiftCardRef extends FunctionReferenceImpl implements Function0 {
    AddGiftCardRef(Object receiver) {
        super(0, receiver, PaymentFragment.class, "navigateToAddGiftCard", "navigateToAddGiftCard()V", 0);
    }

    @Override // Function0
    public Object invoke() {
        // Returns Unit because Function0 must yield a value.
        navigateToAddGiftCard2();
        return Unit.INSTANCE;
    }

    public final void navigateToAddGiftCard2() {
        PaymentFragment.navigateToAddGiftCard((PaymentFragment) this.receiver);
    }
}
