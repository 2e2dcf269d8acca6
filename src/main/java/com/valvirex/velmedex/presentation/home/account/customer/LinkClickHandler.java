/*
 * Two-argument callback for link clicks in the customer service list. It opens the URL with its
 * title through the fragment, then records the click, keyed by title, in the fragment's analytics.
 */
package com.valvirex.velmedex.presentation.home.account.customer;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import customerservice.CustomerAnalytics;

final class LinkClickHandler extends Lambda implements Function2 {
    final RecyclerView view;

    public final void onLinkClicked(String url, String title) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        // The link opens before analytics is looked up, so an unset analytics property throws only
        // after navigation has already started.
        CustomerServiceFragment.openLink(this.fragment, url, title);
        CustomerAnalytics customerAnalytics = CustomerServiceFragment.getCustomerAnalytics(this.fragment);
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs and trackLinkClick is reached only with a set value.
        if (customerAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customerAnalytics");
            customerAnalytics = null;
        }
        customerAnalytics.trackLinkClick(title);
    }

    @Override
    public Object invoke(Object url, Object title) {
        // Unchecked casts: non-String arguments throw ClassCastException.
        onLinkClicked((String) url, (String) title);
        return Unit.INSTANCE;
    }

    LinkClickHandler(RecyclerView view, CustomerServiceFragment fragment) {
        super(2);
        this.view = view;
        this.fragment = fragment;
    }

    final CustomerServiceFragment fragment;
}
