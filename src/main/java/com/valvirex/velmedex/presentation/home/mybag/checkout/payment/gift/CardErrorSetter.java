/*
 * Bound one-argument reference to GiftCardFragment.setCardError: invoking it with an error message
 * passes that message to the fragment's access method and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment.gift;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class CardErrorSetter extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        applyCardError((String) obj);
        return Unit.INSTANCE;
    }

    public final void applyCardError(String str) {
        // A null message makes checkNotNullParameter throw before the fragment is reached.
        Intrinsics.checkNotNullParameter(str, "p0");
        GiftCardFragment.accessSetCardError((GiftCardFragment) this.receiver, str);
    }

    CardErrorSetter(Object obj) {
        super(1, obj, GiftCardFragment.class, "setCardError", "setCardError(Ljava/lang/String;)V", 0);
    }
}
