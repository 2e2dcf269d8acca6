package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel

import kotlinx.coroutines.flow.FlowCollector

import result.Result2

import error.ErrorInfo

internal class AddPromoCodeOnError(
    private val model: BagSharedViewModel,
) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>,
        cause: Throwable,
    ) {
        // Ignores the cause and emits nothing. It only resets promoStateField to false, undoing
        // AddPromoCodeOnStart.
        model.promoStateField.n(false)
    }
}
