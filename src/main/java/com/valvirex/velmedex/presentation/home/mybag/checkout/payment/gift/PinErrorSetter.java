/*
 * Bound one-argument reference to GiftCardFragment.setPinError: invoking it with a message
 * forwards it through the fragment's access method and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment.gift;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PinErrorSetter extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        applyPinError((String) obj);
        return Unit.INSTANCE;
    }

    public final void applyPinError(String str) {
        // checkNotNullParameter throws on a null message before the fragment is reached.
        Intrinsics.checkNotNullParameter(str, "p0");
        GiftCardFragment.accessSetPinError((GiftCardFragment) this.receiver, str);
    }

    PinErrorSetter(Object obj) {
        super(1, obj, GiftCardFragment.class, "setPinError", "setPinError(Ljava/lang/String;)V", 0);
    }
}
