/*
 * Bound no-argument reference to ReviewFragment.onEditPickupSectionClick: invoke calls the
 * fragment's access method for it and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.review;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EditPickupSectionClickHandler extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        handleEditPickupSectionClick();
        return Unit.INSTANCE;
    }

    public final void handleEditPickupSectionClick() {
        // The receiver must be a ReviewFragment; any other bound object makes the cast throw
        // ClassCastException.
        ReviewFragment.accessOnEditPickupSectionClick((ReviewFragment) this.receiver);
    }

    EditPickupSectionClickHandler(Object obj) {
        super(0, obj, ReviewFragment.class, "onEditPickupSectionClick", "onEditPickupSectionClick()V", 0);
    }
}
