/*
 * Wraps an optional Boolean callback for a flow completion path: invoking it reports true and does
 * not use the collector.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class TrueCallbackLambda(
    private val callback: ((Boolean) -> Unit)?
) {
    suspend fun invoke(flowCollector: FlowCollector<Result2<Checkout, ApiError>>) {
        // Does nothing when the callback is null.
        callback?.invoke(true)
    }
}
