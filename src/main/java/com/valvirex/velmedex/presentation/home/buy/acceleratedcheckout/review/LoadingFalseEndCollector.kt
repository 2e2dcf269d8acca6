/*
 * Completion action for a checkout-result flow, shaped to fit onCompletion; it ignores the emitted
 * values and only resets a view-model flag.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Sets the signedInState to false when the flow completes.
 */
class LoadingFalseEndCollector(private val viewModel: CheckoutReviewViewModel) : suspend (FlowCollector<Result2<Checkout, ApiError>>, Throwable?) -> Unit {

    /**
     * Cause is not checked, so the reset also happens after an error or a cancellation.
     */
    override suspend fun invoke(collector: FlowCollector<Result2<Checkout, ApiError>>, cause: Throwable?) {
        viewModel.signedInState.value = false
    }


}
