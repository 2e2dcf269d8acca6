/*
 * Maps each cart result of a reward promo apply to an Applied or Failed PromoCodeState tagged with
 * rewardType, then passes the result to the model's cart notification for the screen.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class RewardPromoCollector(
    private val model: BagViewModel,
    private val code: String,
    private val screen: String,
    private val rewardType: RewardType,
    private val pageName: String
) : FlowCollector<Result<CartData, ApiError>> {

    override suspend fun emit(value: Result<CartData, ApiError>) {
        when (value) {
            is Success -> {
                model.promoCodeState.value =
                    BagViewModel.PromoCodeState.Applied(code, screen, rewardType)
            }

            is Failure -> {
                model.promoCodeState.value =
                    BagViewModel.PromoCodeState.Failed(code, screen, value.error, rewardType)
            }
        }

        // pageName is used only here: the retry lambda reruns executeRewardPromoCodeApply with the
        // same code, screen, page and reward type.
        model.cartNotification(value, screen) {
            model.executeRewardPromoCodeApply(code, screen, pageName, rewardType)
        }
    }
}
