/*
 * Sets the loading state to true when run with a collector of cart results; it ignores the
 * collector, so it emits nothing ahead of the real results.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import result.ApiError as ErrorInfo

internal class GetCartInfoLoadingSuspend(private val model: BagSharedViewModel) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>) {
        model.loadingStateField.value = true
    }
}
