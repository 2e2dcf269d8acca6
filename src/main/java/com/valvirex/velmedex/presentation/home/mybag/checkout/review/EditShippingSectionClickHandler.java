/*
 * Bound no-argument reference to ReviewFragment.onEditShippingSectionClick: invoke calls the
 * fragment's access method for it and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.review;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EditShippingSectionClickHandler extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        handleEditShippingSectionClick();
        return Unit.INSTANCE;
    }

    public final void handleEditShippingSectionClick() {
        // The receiver must be a ReviewFragment; if another object was bound, this cast throws
        // ClassCastException.
        ReviewFragment.accessOnEditShippingSectionClick((ReviewFragment) this.receiver);
    }

    EditShippingSectionClickHandler(Object obj) {
        super(0, obj, ReviewFragment.class, "onEditShippingSectionClick", "onEditShippingSectionClick()V", 0);
    }
}
