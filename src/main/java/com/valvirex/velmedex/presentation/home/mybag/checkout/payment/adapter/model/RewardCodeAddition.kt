/*
 * Value record of a reward code to add, with its promotion id, amount as text and reward type.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment.adapter.model

import androidx.annotation.Keep
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType

@Keep
data class RewardCodeAddition(
    val promotionId: String,
    val code: String,
    val amount: String,
    val rewardsType: RewardType
)
