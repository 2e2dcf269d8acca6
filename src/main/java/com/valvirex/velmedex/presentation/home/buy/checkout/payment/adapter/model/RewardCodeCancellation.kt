/*
 * Identifies a reward code to cancel by promotion id, code and reward type, with no amount.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.adapter.model

import androidx.annotation.Keep
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType

@Keep
data class RewardCodeCancellation(
    val promotionId: String,
    val code: String,
    val rewardsType: RewardType
)
