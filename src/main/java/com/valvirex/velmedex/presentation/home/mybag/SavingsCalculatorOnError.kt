/*
 * Fits the action type of Flow.catch for a card-promo result flow. On any caught cause it only
 * calls the view model's hideLoading and emits no fallback value to the collector.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.buy.model.MyBagModel

import kotlinx.coroutines.flow.FlowCollector

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import result.ApiError as ErrorInfo

internal class SavingsCalculatorOnError(
    private val model: BagSharedViewModel,
) : suspend (FlowCollector<Result2<MyBagModel.MyBagCardPromo, ErrorInfo>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Result2<MyBagModel.MyBagCardPromo, ErrorInfo>>,
        cause: Throwable,
    ) {
        model.hideLoading()
    }

}
