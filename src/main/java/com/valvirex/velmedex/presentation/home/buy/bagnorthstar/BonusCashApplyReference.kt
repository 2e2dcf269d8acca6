/*
 * Wraps the fragment's bonus cash apply action as a function value that takes a
 * PromoBonusCashItem, so callers see only the function type.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel

internal class BonusCashApplyReference(
    private val receiver: MyBagNorthStarFragment,
) : (PromoRewardsModel.PromoBonusCashItem) -> Unit {
    fun handleBonusCashApply(promoBonusCashCta: PromoRewardsModel.PromoBonusCashItem) {
        receiver.onBonusCashApplyAction(promoBonusCashCta)
    }

    /**
     * Both entry points forward the same item to the fragment.
     */
    override fun invoke(promoBonusCashCta: PromoRewardsModel.PromoBonusCashItem) {
        handleBonusCashApply(promoBonusCashCta)
    }
}
