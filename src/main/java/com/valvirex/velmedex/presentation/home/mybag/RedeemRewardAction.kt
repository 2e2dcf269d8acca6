/*
 * No-argument callback that calls addPromoCode with the captured promo code, reward id and reward
 * type, the same call that PromoCodeRetryAction makes.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType

internal class RedeemRewardAction(
    private val model: BagSharedViewModel,
    private val promoCode: String,
    private val rewardId: String,
    private val rewardType: RewardType,
) : () -> Unit {
    override fun invoke() {
        model.addPromoCode(promoCode, rewardId, rewardType)
    }
}
