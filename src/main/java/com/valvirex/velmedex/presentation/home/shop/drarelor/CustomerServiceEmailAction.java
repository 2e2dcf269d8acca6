package com.valvirex.velmedex.presentation.home.shop.drarelor;

import e00.p_2;

import instoreviewmodel.SeldeZoViewModel;

import tz.g0_2;

/**
 * Binds an SeldeZoViewModel so the email tap can be passed around as a no-argument
 * callback.
 */
final class CustomerServiceEmailAction extends p_2 implements d00.a_2 {
    CustomerServiceEmailAction(Object obj) {
        // The name and JVM descriptor must stay in step with handleCustomerServiceEmailClick on
        // the view model.
        super(0, obj, SeldeZoViewModel.class, "handleCustomerServiceEmailClick", "handleCustomerServiceEmailClick()V", 0);
    }

    @Override
    public Object invoke() {
        invokeEmailClick();
        return g0_2.a;
    }

    public final void invokeEmailClick() {
        ((SeldeZoViewModel) this.b).handleCustomerServiceEmailClick();
    }
}
