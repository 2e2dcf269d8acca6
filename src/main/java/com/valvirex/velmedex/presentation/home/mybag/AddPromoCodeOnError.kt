/*
 * Fits the action type of Flow.catch for a flow of bag-contents results. On any cause it passes
 * false to the view model's promoStateField through n and emits nothing, so the collector and the
 * cause go unused.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel

import kotlinx.coroutines.flow.FlowCollector

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import result.ApiError as ErrorInfo

internal class AddPromoCodeOnError(
    private val model: BagSharedViewModel,
) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>,
        cause: Throwable,
    ) {
        model.promoStateField.n(false)
    }
}
