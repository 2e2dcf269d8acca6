/*
 * Adapts the fragment's onSmsOptionSelected into a one-argument function bound to a
 * CustomerServiceFragment receiver, so a selected option string reaches the fragment.
 */
package com.valvirex.velmedex.presentation.home.account.customer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class SmsOptionHandler extends FunctionReference implements Function1 {

    @Override
    public Object invoke(Object option) {
        onSmsOptionSelected2((String) option);
        return Unit.INSTANCE;
    }

    public final void onSmsOptionSelected2(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Goes through the fragment's static accessor, casting the bound receiver. A receiver of
        // another type throws ClassCastException.
        CustomerServiceFragment.accessOnSmsOptionSelected((CustomerServiceFragment) this.receiver, p0);
    }

    SmsOptionHandler(Object receiver) {
        // Names the referenced method and its JVM signature for reflection.
        super(1, receiver, CustomerServiceFragment.class, "onSmsOptionSelected", "onSmsOptionSelected(Ljava/lang/String;)V", 0);
    }
}
