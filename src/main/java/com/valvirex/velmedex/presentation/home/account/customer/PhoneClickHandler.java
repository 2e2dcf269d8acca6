/*
 * One-argument callback for phone-number clicks in the customer service list. It asks the fragment
 * to call the number, then records the click in the fragment's analytics. The RecyclerView is
 * stored alongside the fragment.
 */
package com.valvirex.velmedex.presentation.home.account.customer;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import customerservice.CustomerAnalytics;

final class PhoneClickHandler extends Lambda implements Function1 {
    final RecyclerView view;

    public final void onPhoneNumberClicked(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // The call is placed before analytics is checked, so a missing analytics object fails only
        // after dialing has been requested.
        this.fragment.callPhoneNumber(phoneNumber);
        CustomerAnalytics customerAnalytics = CustomerServiceFragment.getCustomerAnalytics(this.fragment);
        // The throw exits here, so the assignment below it is unreachable and trackPhoneClick
        // never sees null.
        if (customerAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customerAnalytics");
            customerAnalytics = null;
        }
        customerAnalytics.trackPhoneClick();
    }

    @Override
    public Object invoke(Object phoneNumber) {
        // A non-String argument throws ClassCastException.
        onPhoneNumberClicked((String) phoneNumber);
        return Unit.INSTANCE;
    }

    PhoneClickHandler(RecyclerView view, CustomerServiceFragment fragment) {
        super(1);
        this.view = view;
        this.fragment = fragment;
    }

    final CustomerServiceFragment fragment;
}
