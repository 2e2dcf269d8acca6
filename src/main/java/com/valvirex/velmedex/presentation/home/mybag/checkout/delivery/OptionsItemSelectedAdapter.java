/*
 * Exposes DeliveryFragment.onOptionsItemSelected as a one-argument function over a MenuItem,
 * boxing the fragment's boolean result so callers get a Boolean object.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class OptionsItemSelectedAdapter extends FunctionReferenceImpl implements Function1 {

    OptionsItemSelectedAdapter(Object obj) {
        super(1, obj, DeliveryFragment.class, "onOptionsItemSelected", "onOptionsItemSelected(Landroid/view/MenuItem;)Z", 0);
    }

    @Override
    public final Object invoke(Object menuItem) {
        // A null item throws NullPointerException, and an argument that is not a MenuItem throws
        // ClassCastException in the cast below.
        Intrinsics.checkNotNullParameter(menuItem, "p0");
        return Boolean.valueOf(((DeliveryFragment) receiver).onOptionsItemSelected((MenuItem) menuItem));
    }
}
