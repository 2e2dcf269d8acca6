/*
 * Collects each promo-code result and hands it to the view model's callHandleResult, together with
 * the promo code and a retry action. The retry calls addPromoCode again with the same code, reward
 * id and reward type.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType

import kotlinx.coroutines.flow.FlowCollector

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import result.ApiError as ErrorInfo

class PromoCodeResultCollector(
    private val model: BagSharedViewModel,
    private val promoCode: String,
    private val rewardId: String,
    private val rewardType: RewardType,
) : FlowCollector<Result2<MyBagContentsModel, ErrorInfo>> {
    override suspend fun emit(value: Result2<MyBagContentsModel, ErrorInfo>) {
        model.callHandleResult(value, promoCode, PromoCodeRetryAction(model, promoCode, rewardId, rewardType))
    }
}
