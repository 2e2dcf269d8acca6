/*
 * Callback taking a String that tells the captured fragment a gift message was saved; the string
 * is only null-checked and otherwise ignored.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GiftMessageSavedHandler extends Lambda implements Function1 {
    /**
     * Fragment notified on each invoke, held for the lambda's lifetime.
     */
    final DeliveryFragment $fragment;

    GiftMessageSavedHandler(DeliveryFragment deliveryFragment) {
        super(1);
        this.$fragment = deliveryFragment;
    }

    @Override
    public Object invoke(Object obj) {
        handleGiftMessageSaved((String) obj);
        return Unit.INSTANCE;
    }

    public final void handleGiftMessageSaved(String str) {
        // A null throws NullPointerException, so onGiftMessageSaved is not reached.
        Intrinsics.checkNotNullParameter(str, "it");
        this.$fragment.onGiftMessageSaved();
    }
}
