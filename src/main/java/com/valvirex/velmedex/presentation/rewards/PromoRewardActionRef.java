package com.valvirex.velmedex.presentation.rewards;

import com.valvirex.velmedex.presentation.rewards.model.PromoRewardsModel;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

/**
 * Three-argument reference to FormInputHandler.onTextChanged; the receiver must be a
 * FormInputHandler.
 */
final class PromoRewardActionRef extends p_2 implements l_2 {
    PromoRewardActionRef(Object obj) {
        super(1, obj, PromoRewardsFragment.class, "onPromoRewardAction", "onPromoRewardAction(Lcom/valvirex/velmedex/presentation/rewards/model/PromoRewardsModel$PromoRewardsItem;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-PromoRewardsItem argument throws ClassCastException here, before anything reaches
        // the fragment.
        handlePromoRewardAction((PromoRewardsModel.PromoRewardsItem) obj);
        return g0_2.a;
    }

    /**
     * Forwards to onPromoRewardAction on the PromoRewardsFragment held as the bound receiver;
     * casting that receiver fails if it is any other type.
     */
    public final void handlePromoRewardAction(PromoRewardsModel.PromoRewardsItem promoRewardsItem) {
        s_2.g(promoRewardsItem, "p0");
        PromoRewardsFragment.accessOnPromoRewardAction((PromoRewardsFragment) this.b, promoRewardsItem);
    }
}
