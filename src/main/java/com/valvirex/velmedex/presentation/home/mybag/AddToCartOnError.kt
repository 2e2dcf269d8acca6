/*
 * Fits the action type of Flow.catch for an add-to-cart result flow. It reports the failure
 * through the view model and emits nothing, so the collector and the cause go unused.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel

import kotlinx.coroutines.flow.FlowCollector

import event.CartUpdateEvent

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import result.ApiError as ErrorInfo

internal class AddToCartOnError(
    private val model: BagSharedViewModel,
    private val productId: String,
    private val body: AddToCartBody,
) : suspend (FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Result2<MyBagContentsModel, ErrorInfo>>,
        cause: Throwable,
    ) {
        // Posts an AddToCartFailed event built from the captured product id and the body's
        // quantity. It then passes false to promoStateField, the opposite of the true that
        // AddToCartOnStart passes.
        model.cartUpdateEventField.n(CartUpdateEvent.AddToCartFailed(productId, body.quantity))
        model.promoStateField.n(false)
    }
}
