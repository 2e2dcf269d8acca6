/*
 * Handles cart results from applying a reward: it sends promo analytics, then passes the result to
 * handleCartResult with a block that applies the same reward again.
 */
package com.valvirex.velmedex.presentation.shared

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

class CartRewardCollector(
    private val scope: CoroutineScope,
    private val viewModel: BagViewModel,
    private val promoCode: String,
    private val promoId: String,
    private val rewardType: RewardType
) : FlowCollector<Result2<CartData, ApiError>> {

    override suspend fun emit(value: Result2<CartData, ApiError>) {
        // Analytics go out for every emission, success or failure, before the result is handled.
        viewModel.sendPromoAnalytics(promoCode)
        // Retrying re-applies the reward to the cart
        viewModel.handleCartResult(value) {
            // The captured promoCode, promoId and rewardType are reused unchanged.
            viewModel.applyRewardsToCart(promoCode, promoId, rewardType)
        }
    }
}
