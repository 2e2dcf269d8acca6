/*
 * Bound no-argument reference to ReviewFragment.onEditPaymentSectionClick: invoke calls the
 * fragment's access method for it and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.review;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EditPaymentSectionClickHandler extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        handleEditPaymentSectionClick();
        return Unit.INSTANCE;
    }

    public final void handleEditPaymentSectionClick() {
        // The receiver must be a ReviewFragment; any other bound object makes the cast throw
        // ClassCastException.
        ReviewFragment.accessOnEditPaymentSectionClick((ReviewFragment) this.receiver);
    }

    EditPaymentSectionClickHandler(Object obj) {
        super(0, obj, ReviewFragment.class, "onEditPaymentSectionClick", "onEditPaymentSectionClick()V", 0);
    }
}
