/*
 * Same behaviour as HideLoadingOnErrorLambda: a catch-shaped suspend action that sets
 * visibilityFlag to false.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

internal class HideLoadingOnErrorLambda3(private val checkoutViewModel: CheckoutSharedViewModel) : suspend (FlowCollector<Result<Checkout, ApiError>>, Throwable) -> Unit {
    /**
     * The collector and the Throwable are ignored; nothing is emitted or rethrown.
     */
    override suspend fun invoke(collector: FlowCollector<Result<Checkout, ApiError>>, cause: Throwable) = checkoutViewModel.run { visibilityFlag.value = false }
}
