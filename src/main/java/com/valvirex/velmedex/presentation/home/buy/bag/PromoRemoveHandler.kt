/*
 * Callback adapter that passes each PromoRewardsItem it receives directly to
 * MyBagFragment.onPromoCodeRemoveAction, adding no logic.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel

class PromoRemoveHandler(private val receiver: MyBagFragment) : (PromoRewardsModel.PromoRewardsItem) -> Unit {
    override fun invoke(p1: PromoRewardsModel.PromoRewardsItem) {
        receiver.onPromoCodeRemoveAction(p1)
    }
}
