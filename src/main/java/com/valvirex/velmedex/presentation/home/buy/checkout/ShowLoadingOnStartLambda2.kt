/*
 * Same behaviour as ShowLoadingOnStartLambda: an onStart-shaped suspend action that sets
 * visibilityFlag to true.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

internal class ShowLoadingOnStartLambda2(private val checkoutViewModel: CheckoutSharedViewModel) : suspend (FlowCollector<Result<Checkout, ApiError>>) -> Unit {
    /**
     * The collector is ignored, so nothing is emitted before upstream values.
     */
    override suspend fun invoke(collector: FlowCollector<Result<Checkout, ApiError>>) = checkoutViewModel.run { visibilityFlag.value = true }
}
