/*
 * Exposes DeliveryFragment.onRemoveGiftMessageClick as a no-argument function returning Unit, so
 * it can serve as a click callback.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RemoveGiftMessageClickAdapter extends FunctionReferenceImpl implements Function0 {

    RemoveGiftMessageClickAdapter(Object obj) {
        // Arity 0, bound to the given object, which must be a DeliveryFragment for the forwarding
        // cast to succeed.
        super(0, obj, DeliveryFragment.class, "onRemoveGiftMessageClick", "onRemoveGiftMessageClick()V", 0);
    }

    @Override
    public Object invoke() {
        onRemoveGiftMessageClick();
        return Unit.INSTANCE;
    }

    public final void onRemoveGiftMessageClick() {
        ((DeliveryFragment) receiver).onRemoveGiftMessageClick();
    }
}
