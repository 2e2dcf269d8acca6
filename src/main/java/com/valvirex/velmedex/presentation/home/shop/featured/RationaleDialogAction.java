/*
 * Wraps FeaturedViewModel.showRationaleDialog as a Function0<Unit>. Unlike the fragment-bound
 * callbacks here, its receiver is the view model, so invoking it calls straight into that view
 * model.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class RationaleDialogAction extends FunctionReferenceImpl implements Function0<Unit> {
    RationaleDialogAction(Object obj) {
        super(0, obj, FeaturedViewModel.class, "showRationaleDialog", "showRationaleDialog()V", 0);
    }

    @Override
    public Unit invoke() {
        showRationaleDialog();
        return Unit.INSTANCE;
    }

    public final void showRationaleDialog() {
        ((FeaturedViewModel) this.b).showRationaleDialog();
    }
}
