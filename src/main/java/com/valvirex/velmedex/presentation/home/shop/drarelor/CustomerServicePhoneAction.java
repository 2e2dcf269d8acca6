package com.valvirex.velmedex.presentation.home.shop.drarelor;

import kotlin.jvm.internal.FunctionReferenceImpl;

import instoreviewmodel.SeldeZoViewModel;

import kotlin.Unit;

/**
 * Binds an SeldeZoViewModel so the phone tap can be passed around as a no-argument
 * callback.
 */
final class CustomerServicePhoneAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    CustomerServicePhoneAction(Object obj) {
        // The name and descriptor must match handleCustomerServicePhoneClick on the view model.
        super(0, obj, SeldeZoViewModel.class, "handleCustomerServicePhoneClick", "handleCustomerServicePhoneClick()V", 0);
    }

    @Override
    public Object invoke() {
        invokePhoneClick();
        return Unit.INSTANCE;
    }

    public final void invokePhoneClick() {
        ((SeldeZoViewModel) this.b).handleCustomerServicePhoneClick();
    }
}
