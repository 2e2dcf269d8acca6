package com.valvirex.velmedex.presentation.home.shop.drarelor;

import e00.p_2;

import instoreviewmodel.SeldeZoViewModel;

import tz.g0_2;

/**
 * Binds an SeldeZoViewModel so the phone tap can be passed around as a no-argument
 * callback.
 */
final class CustomerServicePhoneAction extends p_2 implements d00.a_2 {
    CustomerServicePhoneAction(Object obj) {
        // The name and descriptor must match handleCustomerServicePhoneClick on the view model.
        super(0, obj, SeldeZoViewModel.class, "handleCustomerServicePhoneClick", "handleCustomerServicePhoneClick()V", 0);
    }

    @Override
    public Object invoke() {
        invokePhoneClick();
        return g0_2.a;
    }

    public final void invokePhoneClick() {
        ((SeldeZoViewModel) this.b).handleCustomerServicePhoneClick();
    }
}
