/*
 * Wraps SeldeZoFragment's onProductInfoExpandedSection as a one-argument Kotlin function reference
 * that takes the section's string.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class ExpandedSectionAction extends FunctionReferenceImpl implements Function1 {
    ExpandedSectionAction(Object obj) {
        super(1, obj, SeldeZoFragment.class, "onProductInfoExpandedSection", "onProductInfoExpandedSection(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The String cast throws ClassCastException for any other non-null type, while a null
        // passes the cast and is stopped by the null check in invokeExpandedSection.
        invokeExpandedSection((String) obj);
        return Unit.INSTANCE;
    }

    public final void invokeExpandedSection(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        SeldeZoFragment.accessOnProductInfoExpandedSection((SeldeZoFragment) this.b, p0);
    }
}
