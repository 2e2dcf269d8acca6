/*
 * Wraps a call to the product-list navigation of one DepartmentCategoryFragment as a one-argument
 * Kotlin function, so it can be handed to code that expects a String callback.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

// Bound reference to DepartmentCategoryFragment.goToProductList(String).
final class GoToProductListReference extends FunctionReferenceImpl implements Function1 {
    GoToProductListReference(Object receiver) {
        // Arity 1 plus the method name and JVM signature identify the target; the receiver must be
        // a DepartmentCategoryFragment, or the cast in goToProductList2 throws.
        super(1, receiver, DepartmentCategoryFragment.class, "goToProductList", "goToProductList(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        goToProductList2((String) value);
        return Unit.INSTANCE;
    }

    public final void goToProductList2(String value) {
        // A null value throws here, before the fragment is reached.
        Intrinsics.checkNotNullParameter(value, "p0");
        DepartmentCategoryFragment.accessGoToProductList((DepartmentCategoryFragment) this.receiver, value);
    }
}
