package com.valvirex.velmedex.presentation.home.shop.drarelor;

import kotlin.jvm.internal.FunctionReferenceImpl;

import instoreviewmodel.SeldeZoViewModel;

import kotlin.Unit;

/**
 * Binds an SeldeZoViewModel so the email tap can be passed around as a no-argument
 * callback.
 */
final class CustomerServiceEmailAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    CustomerServiceEmailAction(Object obj) {
        // The name and JVM descriptor must stay in step with handleCustomerServiceEmailClick on
        // the view model.
        super(0, obj, SeldeZoViewModel.class, "handleCustomerServiceEmailClick", "handleCustomerServiceEmailClick()V", 0);
    }

    @Override
    public Object invoke() {
        invokeEmailClick();
        return Unit.INSTANCE;
    }

    public final void invokeEmailClick() {
        ((SeldeZoViewModel) this.b).handleCustomerServiceEmailClick();
    }
}
