/*
 * Function object for a bonus-cash apply callback; each invocation forwards its PromoBonusCashItem
 * unchanged to MyBagFragment.onBonusCashApplyAction.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel

class BonusCashApplyHandler(private val receiver: MyBagFragment) : (PromoRewardsModel.PromoBonusCashItem) -> Unit {
    override fun invoke(p1: PromoRewardsModel.PromoBonusCashItem) {
        receiver.onBonusCashApplyAction(p1)
    }
}
