/*
 * Binds PaymentFragment's handleShowExpiredCardDialog to one fragment instance as a no-argument
 * callback returning Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ShowExpiredCardDialogRef extends FunctionReferenceImpl implements Function0 {
    ShowExpiredCardDialogRef(Object receiver) {
        // The arity, owning class, name and JVM signature passed up describe the referenced
        // method.
        super(0, receiver, PaymentFragment.class, "handleShowExpiredCardDialog", "handleShowExpiredCardDialog()V", 0);
    }

    @Override // Function0
    public Object invoke() {
        handleShowExpiredCardDialog2();
        return Unit.INSTANCE;
    }

    public final void handleShowExpiredCardDialog2() {
        PaymentFragment.handleShowExpiredCardDialog((PaymentFragment) this.receiver);
    }
}
