/*
 * Binds a PaymentViewModel's onSaveClick to that view model instance as a no-argument callback
 * returning Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SaveClickRef extends FunctionReferenceImpl implements Function0 {
    SaveClickRef(Object receiver) {
        super(0, receiver, PaymentViewModel.class, "onSaveClick", "onSaveClick()V", 0);
    }

    @Override // Function0
    public Object invoke() {
        onSaveClick2();
        return Unit.INSTANCE;
    }

    /**
     * Unlike the fragment references, this calls the instance method on the view model directly.
     */
    public final void onSaveClick2() {
        ((PaymentViewModel) this.receiver).onSaveClick();
    }
}
