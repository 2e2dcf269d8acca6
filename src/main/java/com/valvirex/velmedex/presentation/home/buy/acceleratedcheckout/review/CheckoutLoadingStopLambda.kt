/*
 * Sets signedInState back to false through postOrSetValue; invoke has the shape of a
 * Flow.onCompletion action, taking the collector and the completion cause, and uses neither of
 * them.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.core.util.postOrSetValue

class CheckoutLoadingStopLambda(private val viewModel: CheckoutReviewViewModel) {

    /**
     * Clears the flag whether cause is null or not, pairing with CheckoutLoadingStartLambda.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Result2<Checkout, ApiError>>, cause: Throwable?) {
        viewModel.signedInState.postOrSetValue(false)
    }
}
