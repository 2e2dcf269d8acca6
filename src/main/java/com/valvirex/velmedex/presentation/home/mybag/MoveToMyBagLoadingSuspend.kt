/*
 * Sets the promo state to true and ignores the collector it receives; MoveToMyBagErrorHandler
 * resets the same state to false when the move flow throws.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import result.ApiError as ErrorInfo

internal class MoveToMyBagLoadingSuspend(private val model: BagSharedViewModel) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>) {
        model.promoStateField.value = true
    }
}
