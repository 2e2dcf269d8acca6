/*
 * On a throwable from the move flow, sets the cart update event to MoveFailed and the promo state
 * to false, and emits nothing through the unused collector.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import result.ApiError as ErrorInfo
import tm.CartUpdateEvent

internal class MoveToMyBagErrorHandler(private val model: BagSharedViewModel) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, e: Throwable) {
        model.cartUpdateEventField.value = CartUpdateEvent.MoveFailed
        // This undoes the true value set by MoveToMyBagLoadingSuspend.
        model.promoStateField.value = false
    }
}
