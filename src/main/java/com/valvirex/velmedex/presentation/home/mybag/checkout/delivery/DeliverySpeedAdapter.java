/*
 * Exposes DeliveryFragment.updateDeliverySpeedSelected as a two-argument function for use as a
 * callback; invoke casts both arguments to String, forwards them to the bound fragment and returns
 * Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DeliverySpeedAdapter extends FunctionReferenceImpl implements Function2 {

    DeliverySpeedAdapter(Object obj) {
        // Arity 2 and the bound receiver; the name and signature string identify the fragment
        // method this reference stands for.
        super(2, obj, DeliveryFragment.class, "updateDeliverySpeedSelected", "updateDeliverySpeedSelected(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        updateDeliverySpeedSelected((String) obj, (String) obj2);
        return Unit.INSTANCE;
    }

    public final void updateDeliverySpeedSelected(String str, String str2) {
        // Both strings must be non-null, or a NullPointerException is thrown before the fragment
        // is reached.
        Intrinsics.checkNotNullParameter(str, "p0");
        Intrinsics.checkNotNullParameter(str2, "p1");
        ((DeliveryFragment) receiver).updateDeliverySpeedSelected(str, str2);
    }
}
