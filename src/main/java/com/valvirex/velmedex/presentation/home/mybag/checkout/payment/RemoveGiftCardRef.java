/*
 * Binds PaymentFragment's onRemoveGiftCard to one fragment as a callback that takes a single
 * String and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RemoveGiftCardRef extends FunctionReferenceImpl implements Function1 {
    RemoveGiftCardRef(Object receiver) {
        super(1, receiver, PaymentFragment.class, "onRemoveGiftCard", "onRemoveGiftCard(Ljava/lang/String;)V", 0);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // Casting to String throws ClassCastException for any other argument type.
        onRemoveGiftCard2((String) obj);
        return Unit.INSTANCE;
    }

    public final void onRemoveGiftCard2(String p0) {
        // Null is refused with an exception here, so the fragment always receives a non-null
        // String.
        Intrinsics.checkNotNullParameter(p0, "p0");
        PaymentFragment.onRemoveGiftCard((PaymentFragment) this.receiver, p0);
    }
}
