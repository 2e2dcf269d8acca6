/*
 * Adapts PaymentFragment's onRedeemRewards into a callback bound to one fragment. It takes a
 * PointsConversionItem and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RedeemRewardsRef extends FunctionReferenceImpl implements Function1 {
    RedeemRewardsRef(Object receiver) {
        super(1, receiver, PaymentFragment.class, "onRedeemRewards", "onRedeemRewards(Lcom/valvirex/velmedex/domain/home/shared/rewards/model/PointsConversionItem;)V", 0);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // The untyped argument is cast to PointsConversionItem. A mismatched type throws
        // ClassCastException, while null slips through to the check below.
        onRedeemRewards2((PointsConversionItem) obj);
        return Unit.INSTANCE;
    }

    public final void onRedeemRewards2(PointsConversionItem p0) {
        // Null fails here, before the fragment runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        PaymentFragment.onRedeemRewards((PaymentFragment) this.receiver, p0);
    }
}
