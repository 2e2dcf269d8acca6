/*
 * Wraps a scroll-to-position call on one DepartmentCategoryFragment as a one-argument Kotlin
 * function that takes a boxed integer.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

// Bound reference to DepartmentCategoryFragment.scrollToParent(int).
final class ScrollToParentReference extends FunctionReferenceImpl implements Function1 {
    ScrollToParentReference(Object receiver) {
        super(1, receiver, DepartmentCategoryFragment.class, "scrollToParent", "scrollToParent(I)V", 0);
    }

    @Override
    public Object invoke(Object position) {
        // The boxed argument must be a Number, or the cast throws; a Long or Double is narrowed by
        // intValue, so 3.9 becomes 3.
        scrollToParent2(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void scrollToParent2(int position) {
        // No null check is needed here because the position is a primitive int.
        DepartmentCategoryFragment.accessScrollToParent((DepartmentCategoryFragment) this.receiver, position);
    }
}
