/*
 * Binds PaymentFragment's onOptionsItemSelected to one fragment as a typed MenuItem-to-Boolean
 * callback.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class OptionsItemSelectedRef extends FunctionReferenceImpl implements Function1<MenuItem, Boolean> {
    OptionsItemSelectedRef(Object receiver) {
        super(1, receiver, PaymentFragment.class, "onOptionsItemSelected", "onOptionsItemSelected(Landroid/view/MenuItem;)Z", 0);
    }

    @Override // Function1
    public final Boolean invoke(MenuItem p0) {
        // A null menu item throws before the fragment is called.
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The primitive result is boxed into Boolean to fit Function1's object return type.
        return Boolean.valueOf(((PaymentFragment) this.receiver).onOptionsItemSelected(p0));
    }
}
