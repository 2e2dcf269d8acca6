/*
 * Wraps a call to the deep-link handling of one DepartmentCategoryFragment as a one-argument
 * Kotlin function, so it can be passed wherever a String callback is expected.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

// Bound reference to DepartmentCategoryFragment.openDeepLink(String).
final class OpenDeepLinkReference extends FunctionReferenceImpl implements Function1 {
    OpenDeepLinkReference(Object receiver) {
        // Arity 1, name and signature describe the target method; the receiver must be a
        // DepartmentCategoryFragment for the later cast to succeed.
        super(1, receiver, DepartmentCategoryFragment.class, "openDeepLink", "openDeepLink(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        openDeepLink2((String) value);
        return Unit.INSTANCE;
    }

    public final void openDeepLink2(String value) {
        // Rejects null with an exception before forwarding.
        Intrinsics.checkNotNullParameter(value, "p0");
        DepartmentCategoryFragment.accessOpenDeepLink((DepartmentCategoryFragment) this.receiver, value);
    }
}
