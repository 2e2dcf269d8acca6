/*
 * On a throwable from the quantity-change flow, sets the cart update event to ModifyFailed and the
 * promo state back to false; the collector and throwable go unused, so no value is emitted.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import result.ApiError as ErrorInfo
import tm.CartUpdateEvent

internal class ModifyItemQtyErrorHandler(private val model: BagSharedViewModel) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, error: Throwable) {
        model.cartUpdateEventField.value = CartUpdateEvent.ModifyFailed
        model.promoStateField.value = false
    }
}
