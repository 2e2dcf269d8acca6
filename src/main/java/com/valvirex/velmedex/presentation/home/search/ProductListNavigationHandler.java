/*
 * Wraps a bound reference to a SearchFragment's goToProductListFragment as a one-argument Kotlin
 * function taking a String, forwarding each call to SearchFragment.B0 with the bound fragment.
 */
package com.valvirex.velmedex.presentation.home.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class ProductListNavigationHandler extends FunctionReference implements Function1 {
    ProductListNavigationHandler(Object obj) {
        super(1, obj, SearchFragment.class, "goToProductListFragment", "goToProductListFragment(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry casts its argument to String and always returns Unit once the typed
        // call finishes.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        SearchFragment.B0((SearchFragment) this.receiver, p0);
    }
}
