/*
 * Adapts PaymentFragment's onAddRewardCode into a one-argument callback bound to a single
 * fragment. It takes a RewardCodeAddition and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import com.valvirex.velmedex.presentation.home.mybag.checkout.payment.adapter.model.RewardCodeAddition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AddRewardCodeRef extends FunctionReferenceImpl implements Function1 {
    AddRewardCodeRef(Object receiver) {
        super(1, receiver, PaymentFragment.class, "onAddRewardCode", "onAddRewardCode(Lcom/valvirex/velmedex/presentation/home/mybag/checkout/payment/adapter/model/RewardCodeAddition;)V", 0);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // The untyped argument is cast to RewardCodeAddition, and a value of another type throws
        // ClassCastException here.
        onAddRewardCode2((RewardCodeAddition) obj);
        return Unit.INSTANCE;
    }

    public final void onAddRewardCode2(RewardCodeAddition p0) {
        // Rejects a null addition with an exception before the fragment is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        PaymentFragment.onAddRewardCode((PaymentFragment) this.receiver, p0);
    }
}
