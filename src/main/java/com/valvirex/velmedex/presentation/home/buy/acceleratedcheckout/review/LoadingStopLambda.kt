package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class LoadingStopLambda(private val viewModel: CheckoutReviewViewModel) {

    /**
     * Clears the flag whether cause is null or not, so loading ends after both completion and errors.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Result2<CheckoutPlaceOrder, ApiError>>, cause: Throwable?) {
        viewModel.signedInState.value = false
    }
}
