/*
 * Wraps an optional Boolean callback for a flow error path: invoking it reports false and ignores
 * both the collector and the error.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class FalseCallbackLambda(
    private val callback: ((Boolean) -> Unit)?
) {
    suspend fun invoke(flowCollector: FlowCollector<Result2<Checkout, ApiError>>, error: Throwable?) {
        // A null callback makes the call do nothing.
        callback?.invoke(false)
    }

}
