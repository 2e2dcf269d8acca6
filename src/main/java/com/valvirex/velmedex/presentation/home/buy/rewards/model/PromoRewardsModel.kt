package com.valvirex.velmedex.presentation.home.buy.rewards.model

import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType

/**
 * The rows of the promos and rewards lists: the applied-promos header, an applied promo code and
 * an offer (bonus cash, rewards, card offer) that can be applied.
 */
sealed class PromoRewardsModel {

    data class PromoRewardsHeader(val title: String, val appliedPromosAmount: String?) : PromoRewardsModel()

    data class PromoRewardsItem(
        val id: String,
        val code: String,
        val displayName: String,
        val promotionDescription: String,
        val amountText: String,
        val sideButton: PromoRewardsSideButton,
        val associate: Boolean,
        val type: RewardType?,
        val errorMessage: CharSequence?,
        val zeroDiscountColor: Int
    ) : PromoRewardsModel()

    data class PromoBonusCashItem(
        val id: String,
        val code: String,
        val name: String,
        val expiration: String,
        val buttonContentDes: String,
        val type: RewardType,
        val brandImage: Int?,
        val legalText: String? = null,
        val barCode: String? = null
    ) : PromoRewardsModel()
}
