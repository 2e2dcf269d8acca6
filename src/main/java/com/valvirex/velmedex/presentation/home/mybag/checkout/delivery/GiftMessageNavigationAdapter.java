/*
 * Exposes DeliveryFragment.navigateToGiftMessage as a one-argument function; invoke casts its
 * argument to String, calls the bound fragment and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class GiftMessageNavigationAdapter extends FunctionReferenceImpl implements Function1 {

    GiftMessageNavigationAdapter(Object obj) {
        super(1, obj, DeliveryFragment.class, "navigateToGiftMessage", "navigateToGiftMessage(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        navigateToGiftMessage((String) obj);
        return Unit.INSTANCE;
    }

    public final void navigateToGiftMessage(String str) {
        // A null argument throws NullPointerException before the fragment is called; a non-String
        // one already fails in the cast in invoke.
        Intrinsics.checkNotNullParameter(str, "p0");
        ((DeliveryFragment) receiver).navigateToGiftMessage(str);
    }
}
