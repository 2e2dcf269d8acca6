/*
 * Exposes DeliveryFragment.onMemberEnrollingClick as a no-argument function returning Unit, so it
 * can be passed where a no-argument callback is expected.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class MemberEnrollingAdapter extends FunctionReferenceImpl implements Function0 {

    MemberEnrollingAdapter(Object obj) {
        // Arity 0; the bound object must be a DeliveryFragment, or the cast in
        // onMemberEnrollingClick fails.
        super(0, obj, DeliveryFragment.class, "onMemberEnrollingClick", "onMemberEnrollingClick()V", 0);
    }

    @Override
    public Object invoke() {
        onMemberEnrollingClick();
        return Unit.INSTANCE;
    }

    public final void onMemberEnrollingClick() {
        ((DeliveryFragment) receiver).onMemberEnrollingClick();
    }
}
