/*
 * Bound reference to DepartmentsFragment.onDepartmentSelected taking three strings: the generic
 * invoke casts its arguments and forwards them, with the stored receiver, to
 * DepartmentsFragment.notifyDepartmentSelected, then returns Unit.
 */
package com.valvirex.velmedex.presentation.home.shop.departments;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DepartmentSelectedReference extends FunctionReferenceImpl implements Function3 {
    DepartmentSelectedReference(Object receiver) {
        super(3, receiver, DepartmentsFragment.class, "onDepartmentSelected",
                "onDepartmentSelected(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // A non-String argument throws ClassCastException here; null passes the cast unchanged.
        invoke((String) p1, (String) p2, (String) p3);
        return Unit.INSTANCE;
    }

    public final void invoke(String first, String second, String third) {
        DepartmentsFragment.notifyDepartmentSelected((DepartmentsFragment) this.receiver, first, second, third);
    }
}
