/*
 * Binds PaymentFragment's onRemoveRedeemRewards to one fragment instance as a no-argument callback
 * that returns Unit after delegating.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RemoveRedeemRewardsRef extends FunctionReferenceImpl implements Function0 {
    RemoveRedeemRewardsRef(Object receiver) {
        super(0, receiver, PaymentFragment.class, "onRemoveRedeemRewards", "onRemoveRedeemRewards()V", 0);
    }

    @Override // Function0
    public Object invoke() {
        onRemoveRedeemRewards2();
        return Unit.INSTANCE;
    }

    public final void onRemoveRedeemRewards2() {
        // The receiver must be the PaymentFragment passed at construction, and the cast fails
        // otherwise.
        PaymentFragment.onRemoveRedeemRewards((PaymentFragment) this.receiver);
    }
}
