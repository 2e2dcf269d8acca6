package com.valvirex.velmedex.presentation.home.shop.drarelor;

import e00.p_2;

import tz.g0_2;

/**
 * Two-argument callback for a colour change on the bound fragment.
 */
final class ColorChangeAction extends p_2 implements d00.p_2 {
    ColorChangeAction(Object obj) {
        super(2, obj, SeldeZoFragment.class, "handleColorChange", "handleColorChange(II)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments are narrowed with intValue, so a Long outside the int range is truncated.
        invokeColorChange(((Number) obj).intValue(), ((Number) obj2).intValue());
        return g0_2.a;
    }

    public final void invokeColorChange(int p0, int p1) {
        SeldeZoFragment.accessHandleColorChange((SeldeZoFragment) this.b, p0, p1);
    }
}
