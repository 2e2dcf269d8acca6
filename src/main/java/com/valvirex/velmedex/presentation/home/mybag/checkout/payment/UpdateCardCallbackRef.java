/*
 * Adapts PaymentFragment's updateCardCallback into a three-String callback bound to one fragment,
 * returning Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class UpdateCardCallbackRef extends FunctionReferenceImpl implements Function3 {
    UpdateCardCallbackRef(Object receiver) {
        super(3, receiver, PaymentFragment.class, "updateCardCallback", "updateCardCallback(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override // Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Each untyped argument is cast to String in order, and a non-String throws
        // ClassCastException.
        updateCardCallback2((String) obj, (String) obj2, (String) obj3);
        return Unit.INSTANCE;
    }

    public final void updateCardCallback2(String p0, String p1, String p2) {
        // Only the second and third strings are null-checked. The first is passed on as given, so
        // it may be null.
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        PaymentFragment.updateCardCallback((PaymentFragment) this.receiver, p0, p1, p2);
    }
}
