/*
 * Wraps SeldeZoFragment's goBack as a no-argument Kotlin function and adapts the method's boolean
 * return to a Unit result.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlin.Unit;

final class GoBackAction extends AdaptedFunctionReference implements kotlin.jvm.functions.Function0 {

    GoBackAction(Object obj) {
        super(0, obj, SeldeZoFragment.class, "goBack", "goBack()Z", 8);
    }

    /**
     * Static helper that returns the field a of the given action, and invokeGoBack casts that
     * value to SeldeZoFragment.
     */
    public static final Object receiverOf(GoBackAction action) {
        return action.a;
    }

    @Override
    public Object invoke() {
        invokeGoBack();
        return Unit.INSTANCE;
    }

    // The boolean result of goBack is discarded.
    public final void invokeGoBack() {
        SeldeZoFragment.accessGoBack((SeldeZoFragment) receiverOf(this));
    }
}
