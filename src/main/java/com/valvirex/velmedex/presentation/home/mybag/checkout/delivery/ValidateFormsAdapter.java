/*
 * Exposes DeliveryFragment.validateForms as a no-argument function that returns Unit, so it can be
 * passed as a callback.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ValidateFormsAdapter extends FunctionReferenceImpl implements Function0 {

    ValidateFormsAdapter(Object obj) {
        // Arity 0; the receiver is cast to DeliveryFragment on each call.
        super(0, obj, DeliveryFragment.class, "validateForms", "validateForms()V", 0);
    }

    @Override
    public Object invoke() {
        validateForms();
        return Unit.INSTANCE;
    }

    public final void validateForms() {
        ((DeliveryFragment) receiver).validateForms();
    }
}
