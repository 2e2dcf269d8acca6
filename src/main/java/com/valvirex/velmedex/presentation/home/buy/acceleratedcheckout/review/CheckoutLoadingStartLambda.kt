/*
 * Sets the view model's signedInState to true through postOrSetValue; invoke has the shape of a
 * Flow.onStart action for flows of checkout results and ignores the collector it is given.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.core.util.postOrSetValue

class CheckoutLoadingStartLambda(private val viewModel: CheckoutReviewViewModel) {

    suspend operator fun invoke(flowCollector: FlowCollector<Result2<Checkout, ApiError>>) {
        viewModel.signedInState.postOrSetValue(true)
    }
}
