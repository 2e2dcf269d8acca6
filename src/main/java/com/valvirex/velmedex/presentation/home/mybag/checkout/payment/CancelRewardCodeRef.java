/*
 * Turns PaymentFragment's onCancelRewardCode into a one-argument callback bound to a single
 * fragment. Each invoke forwards a RewardCodeCancellation and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import com.valvirex.velmedex.presentation.home.mybag.checkout.payment.adapter.model.RewardCodeCancellation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class CancelRewardCodeRef extends FunctionReferenceImpl implements Function1 {
    CancelRewardCodeRef(Object receiver) {
        super(1, receiver, PaymentFragment.class, "onCancelRewardCode", "onCancelRewardCode(Lcom/valvirex/velmedex/presentation/home/mybag/checkout/payment/adapter/model/RewardCodeCancellation;)V", 0);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // An argument that is not a RewardCodeCancellation fails here with ClassCastException,
        // while a null passes the cast and is stopped by the check below.
        onCancelRewardCode2((RewardCodeCancellation) obj);
        return Unit.INSTANCE;
    }

    public final void onCancelRewardCode2(RewardCodeCancellation p0) {
        // Throws on null so onCancelRewardCode never sees one.
        Intrinsics.checkNotNullParameter(p0, "p0");
        PaymentFragment.onCancelRewardCode((PaymentFragment) this.receiver, p0);
    }
}
