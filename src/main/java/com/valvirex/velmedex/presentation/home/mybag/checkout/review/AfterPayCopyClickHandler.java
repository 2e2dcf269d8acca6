/*
 * Bound no-argument reference to ReviewFragment.onAfterPayCopyClick: invoke calls the fragment's
 * access method and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.review;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class AfterPayCopyClickHandler extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        handleAfterPayCopyClick();
        return Unit.INSTANCE;
    }

    public final void handleAfterPayCopyClick() {
        // The receiver is cast to ReviewFragment, so binding any other object makes this throw
        // ClassCastException.
        ReviewFragment.accessOnAfterPayCopyClick((ReviewFragment) this.receiver);
    }

    AfterPayCopyClickHandler(Object obj) {
        super(0, obj, ReviewFragment.class, "onAfterPayCopyClick", "onAfterPayCopyClick()V", 0);
    }
}
