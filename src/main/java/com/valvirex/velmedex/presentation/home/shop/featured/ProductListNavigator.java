/*
 * Turns FeaturedFragment's goToProductList into a Function1<String, Unit>. invoke forwards the
 * string through a static access$ method and returns Unit.INSTANCE.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class ProductListNavigator extends FunctionReferenceImpl implements Function1<String, Unit> {
    ProductListNavigator(Object obj) {
        super(1, obj, FeaturedFragment.class, "goToProductList", "goToProductList(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String str) {
        goToProductList(str);
        return Unit.INSTANCE;
    }

    public final void goToProductList(String p0) {
        // invoke does not check its argument, so a null string throws here before the fragment is
        // reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeaturedFragment.access$goToProductList((FeaturedFragment) this.b, p0);
    }
}
