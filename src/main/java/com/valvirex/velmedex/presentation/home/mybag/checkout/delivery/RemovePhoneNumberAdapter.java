/*
 * Exposes DeliveryFragment.onRemovePhoneNumber as a no-argument function returning Unit for use as
 * a callback.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RemovePhoneNumberAdapter extends FunctionReferenceImpl implements Function0 {

    RemovePhoneNumberAdapter(Object obj) {
        // The bound object must be a DeliveryFragment; any other receiver fails with
        // ClassCastException when invoked.
        super(0, obj, DeliveryFragment.class, "onRemovePhoneNumber", "onRemovePhoneNumber()V", 0);
    }

    @Override
    public Object invoke() {
        onRemovePhoneNumber();
        return Unit.INSTANCE;
    }

    public final void onRemovePhoneNumber() {
        ((DeliveryFragment) receiver).onRemovePhoneNumber();
    }
}
