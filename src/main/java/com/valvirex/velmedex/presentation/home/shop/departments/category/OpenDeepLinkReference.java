package com.valvirex.velmedex.presentation.home.shop.departments.category;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

// Bound reference to DepartmentCategoryFragment.openDeepLink(String).
final class OpenDeepLinkReference extends p_2 implements l_2 {
    OpenDeepLinkReference(Object receiver) {
        // Keep the name and signature strings in step with openDeepLink(String).
        super(1, receiver, DepartmentCategoryFragment.class, "openDeepLink", "openDeepLink(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A non-String argument throws ClassCastException here, before the fragment sees it.
        openDeepLink2((String) value);
        return g0_2.a;
    }

    public final void openDeepLink2(String value) {
        s_2.g(value, "p0");
        DepartmentCategoryFragment.accessOpenDeepLink((DepartmentCategoryFragment) b, value);
    }
}
