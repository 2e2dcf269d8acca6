/*
 * Start action, shaped to fit onStart, that sets the view model's signedInState before a
 * checkout-result flow produces anything.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Sets the signedInState to true when the flow starts.
 */
class LoadingTrueStartCollector(private val viewModel: CheckoutReviewViewModel) : suspend (FlowCollector<Result2<Checkout, ApiError>>) -> Unit {
    /**
     * Plain assignment to value, as opposed to the postOrSetValue helper used by the shipping and
     * UPS variants.
     */
    override suspend fun invoke(collector: FlowCollector<Result2<Checkout, ApiError>>) {
        viewModel.signedInState.value = true
    }

}
