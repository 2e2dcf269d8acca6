/*
 * Routes removal of a promo reward to the fragment's onPromoCodeRemoveAction and exposes it as a
 * callback that takes a PromoRewardsItem.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel

internal class PromoCodeRemoveReference(
    private val receiver: MyBagNorthStarFragment,
) : (PromoRewardsModel.PromoRewardsItem) -> Unit {
    fun handlePromoCodeRemove(promoRewardsItem: PromoRewardsModel.PromoRewardsItem) {
        receiver.onPromoCodeRemoveAction(promoRewardsItem)
    }

    /**
     * Identical to handlePromoCodeRemove; this satisfies the function type.
     */
    override fun invoke(promoRewardsItem: PromoRewardsModel.PromoRewardsItem) {
        handlePromoCodeRemove(promoRewardsItem)
    }
}
