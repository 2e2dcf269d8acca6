/*
 * Fits the action type of Flow.onStart for a flow of bag-contents results. When invoked it passes
 * true to the view model's promoStateField through n and emits nothing, leaving the collector
 * unused.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel

import kotlinx.coroutines.flow.FlowCollector

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import result.ApiError as ErrorInfo

internal class AddPromoCodeOnStart(
    private val model: BagSharedViewModel,
) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>) {
        model.promoStateField.n(true)
    }
}
