/*
 * Wraps SeldeZoFragment's handleColorChange as a two-argument Kotlin function reference that takes
 * two ints.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class ColorChangeAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    ColorChangeAction(Object obj) {
        super(2, obj, SeldeZoFragment.class, "handleColorChange", "handleColorChange(II)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments must be Numbers, and each is narrowed with intValue, so a Long or Double
        // passed in is cut down to an int.
        invokeColorChange(((Number) obj).intValue(), ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invokeColorChange(int p0, int p1) {
        SeldeZoFragment.accessHandleColorChange((SeldeZoFragment) this.b, p0, p1);
    }
}
