/*
 * Sets signedInState to true through postOrSetValue for flows of checkout results. Its body
 * matches CheckoutLoadingStartLambda, and the collector passed in, as Flow.onStart supplies it, is
 * not used.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.core.util.postOrSetValue

class ProgressStartLambda(private val viewModel: CheckoutReviewViewModel) {

    suspend operator fun invoke(flowCollector: FlowCollector<Result2<Checkout, ApiError>>) {
        viewModel.signedInState.postOrSetValue(true)
    }
}
