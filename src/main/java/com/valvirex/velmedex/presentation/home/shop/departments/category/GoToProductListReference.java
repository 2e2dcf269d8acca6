package com.valvirex.velmedex.presentation.home.shop.departments.category;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

// Bound reference to DepartmentCategoryFragment.goToProductList(String).
final class GoToProductListReference extends p_2 implements l_2 {
    GoToProductListReference(Object receiver) {
        // The name and signature strings must stay in step with goToProductList(String) if that
        // method is renamed.
        super(1, receiver, DepartmentCategoryFragment.class, "goToProductList", "goToProductList(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A non-String argument throws ClassCastException here, before the fragment is reached.
        goToProductList2((String) value);
        return g0_2.a;
    }

    public final void goToProductList2(String value) {
        s_2.g(value, "p0");
        DepartmentCategoryFragment.accessGoToProductList((DepartmentCategoryFragment) b, value);
    }
}
