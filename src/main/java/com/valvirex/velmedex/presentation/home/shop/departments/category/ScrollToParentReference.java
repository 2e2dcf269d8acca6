package com.valvirex.velmedex.presentation.home.shop.departments.category;

import d00.l_2;

import e00.p_2;

import tz.g0_2;

// Bound reference to DepartmentCategoryFragment.scrollToParent(int).
final class ScrollToParentReference extends p_2 implements l_2 {
    ScrollToParentReference(Object receiver) {
        // Keep the name and signature strings in step with scrollToParent(int).
        super(1, receiver, DepartmentCategoryFragment.class, "scrollToParent", "scrollToParent(I)V", 0);
    }

    @Override
    public Object invoke(Object position) {
        // Any Number is accepted; a Long or Double is truncated to int by intValue().
        scrollToParent2(((Number) position).intValue());
        return g0_2.a;
    }

    public final void scrollToParent2(int position) {
        DepartmentCategoryFragment.accessScrollToParent((DepartmentCategoryFragment) b, position);
    }
}
