/*
 * Handles a throwable from the delete flow by setting the cart update event to Error and clearing
 * the promo state; the collector and throwable go unused, so nothing is emitted downstream.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import result.ApiError as ErrorInfo
import tm.CartUpdateEvent

internal class DeleteCartItemErrorHandler(private val model: BagSharedViewModel) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, e: Throwable) {
        model.cartUpdateEventField.value = CartUpdateEvent.Error
        model.promoStateField.value = false
    }
}
