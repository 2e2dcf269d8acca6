/*
 * Adapts PromoRewardsFragment.onPromoRewardAction into a one-argument Kotlin function. A
 * PromoRewardsItem passed to invoke reaches the fragment given at construction.
 */
package com.valvirex.velmedex.presentation.rewards;

import com.valvirex.velmedex.presentation.rewards.model.PromoRewardsModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class PromoRewardActionRef extends FunctionReferenceImpl implements Function1 {
    PromoRewardActionRef(Object obj) {
        // The arity 1, the receiver and the JVM signature string describe the referenced method to
        // Kotlin reflection, so they must match onPromoRewardAction's parameter type.
        super(1, obj, PromoRewardsFragment.class, "onPromoRewardAction", "onPromoRewardAction(Lcom/valvirex/velmedex/presentation/rewards/model/PromoRewardsModel$PromoRewardsItem;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        handlePromoRewardAction((PromoRewardsModel.PromoRewardsItem) obj);
        return Unit.INSTANCE;
    }

    public final void handlePromoRewardAction(PromoRewardsModel.PromoRewardsItem promoRewardsItem) {
        // A null item stops here with an exception naming p0, before the fragment is reached.
        Intrinsics.checkNotNullParameter(promoRewardsItem, "p0");
        PromoRewardsFragment.accessOnPromoRewardAction((PromoRewardsFragment) this.b, promoRewardsItem);
    }
}
