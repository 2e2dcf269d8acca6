/*
 * Wraps a MyOrderDetailsFragment as a no-argument callback that runs the fragment's static
 * return-items handler.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class OnReturnItemsClickFunction extends FunctionReferenceImpl implements Function0 {
    OnReturnItemsClickFunction(Object receiver) {
        // Arity 0 matches the no-argument invoke below and the empty signature.
        super(0, receiver, MyOrderDetailsFragment.class, "onReturnItemsClick", "onReturnItemsClick()V", 0);
    }

    @Override
    public Object invoke() {
        onReturnItemsClick();
        return Unit.INSTANCE;
    }

    public final void onReturnItemsClick() {
        // The receiver given to the constructor is cast back to MyOrderDetailsFragment before the
        // handler runs.
        MyOrderDetailsFragment.handleReturnItemsClick((MyOrderDetailsFragment) this.receiver);
    }
}
